package album.ui;

import io.reactivex.rxjava3.functions.Consumer;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

/**
 * The album kind of app.di.ListenerAdapter, moved out of it so AlbumsListFragment does not wait for
 * the other screens ListenerAdapter serves: each album list DataManager emits, shown as it is.
 */
public final class AlbumsLoadConsumer implements Consumer {
    public final Object param;

    public AlbumsLoadConsumer(AlbumsListFragment param) {
        this.param = param;
    }

    @Override
    public void accept(Object item) {
        final Object param = this.param;
                final AlbumsListFragment fragment = (AlbumsListFragment) param;
                final List albums = (List) item;
                final int value = AlbumsListFragment.mCount;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                Intrinsics.checkNotNullExpressionValue(albums, "albums");
                fragment.updateAlbums(albums, false);
    }
}
