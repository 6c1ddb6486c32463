package album.ui;

import io.reactivex.rxjava3.functions.Consumer;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

/**
 * Kind 4 of app.events.SwitchingCallback, moved out of it so AlbumsListFragment does not wait for
 * the other screens SwitchingCallback serves: the reloaded albums, shown with the list animation.
 */
public final class AlbumsReloadConsumer implements Consumer {
    public final Object target;

    public AlbumsReloadConsumer(AlbumsListFragment target) {
        this.target = target;
    }

    @Override
    public void accept(Object value) {
                AlbumsListFragment albumsFragment = (AlbumsListFragment) this.target;
                List list = (List) value;
                int defaultFlags = AlbumsListFragment.DEFAULT_FLAGS;

                Intrinsics.checkNotNullParameter(albumsFragment, "this$0");
                Intrinsics.checkNotNullExpressionValue(list, "it");

                    albumsFragment.updateAlbums(list, true);
    }
}
