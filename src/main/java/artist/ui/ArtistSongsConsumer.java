package artist.ui;

import io.reactivex.rxjava3.functions.Consumer;

import java.util.List;

/**
 * Kind 6 of app.config.UiCallback, moved out of it so ArtistDetailFragment does not wait for the
 * other screens UiCallback serves: the artist's songs, shown without the list animation.
 */
public final class ArtistSongsConsumer implements Consumer {
    public final Object captured;

    public ArtistSongsConsumer(ArtistDetailFragment captured) {
        this.captured = captured;
    }

    @Override
    public void accept(Object obj) {
                ArtistDetailFragment artistDetailFragment = (ArtistDetailFragment) this.captured;
                List list2 = (List) obj;
                int artistFlags = ArtistDetailFragment.DEFAULT_FLAGS;
                artistDetailFragment.showSongs(list2, false);
    }
}
