package album.ui;

import io.reactivex.rxjava3.functions.Consumer;

import java.util.List;

/**
 * Kind 6 of app.callbacks.ActionDispatcher, moved out of it so AlbumHeaderView does not wait for the
 * other screens ActionDispatcher serves: the recently played albums, shown in the header strip.
 */
public final class RecentAlbumsConsumer implements Consumer {
    public final Object target;

    public RecentAlbumsConsumer(AlbumHeaderView target) {
        this.target = target;
    }

    @Override
    public void accept(Object obj) {
                AlbumHeaderView.onAlbumsLoaded((AlbumHeaderView) target, (List) obj);
    }
}
