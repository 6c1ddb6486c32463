/*
 * A single shared, stateless Callable that returns DataManager's album list each time it is
 * called.
 */
package album.ui;

import app.library.DataManager;

import java.util.concurrent.Callable;

public final class DefaultLoadTask implements Callable {

    public static final DefaultLoadTask instance = new DefaultLoadTask();

    @Override
    public final Object call() {
        int flags = AlbumsListFragment.DEFAULT_FLAGS;
        return DataManager.InstanceHolder.INSTANCE.getAlbumsList();
    }

}
