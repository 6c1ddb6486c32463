package artist.ui;

import io.reactivex.rxjava3.functions.Consumer;

import java.util.List;

/**
 * Kind 6 of app.events.TaskCallback2, moved out of it so ArtistHeaderView does not wait for the
 * other screens TaskCallback2 serves: the recently played artists, shown in the header strip.
 */
public final class RecentArtistsConsumer implements Consumer {
    public final Object target;

    public RecentArtistsConsumer(ArtistHeaderView target) {
        this.target = target;
    }

    @Override
    public void accept(Object value) {
                ArtistHeaderView.setArtists((ArtistHeaderView) this.target,(List) value);
    }
}
