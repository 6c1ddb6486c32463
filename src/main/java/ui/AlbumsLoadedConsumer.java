package ui;

import java.util.List;

import io.reactivex.rxjava3.functions.Consumer;

/**
 * Kind 7 of app.tasks.ListenerAdapter, moved out of it so the albums multi-select page (PlaylistFragment) does not wait for the
 * other screens it serves: a loaded album list is shown.
 */
public final class AlbumsLoadedConsumer implements Consumer<Object> {
    public final Object target;

    public AlbumsLoadedConsumer(PlaylistFragment target) {
        this.target = target;
    }

    @Override
    public void accept(Object obj) {
                PlaylistFragment fragment3 = (PlaylistFragment) target;
                List songs = (List) obj;
                int i3 = PlaylistFragment.DEFAULT_FLAG;
                fragment3.getViewModel().setItems(songs);
                fragment3.updateEmptyState(songs);
    }
}
