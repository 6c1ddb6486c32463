package app.library;

import app.genre.ui.GenreDetailFragment;
import app.ui.components.BioAlbumsView;
import io.reactivex.rxjava3.functions.Consumer;
import java.util.List;

/**
 * Mode 5 of app.library.TaskCallback, moved out of it so GenreDetailFragment does not wait for the
 * other screens TaskCallback serves: the genre's albums, shown in the page's albums header.
 */
public final class SongsLoadedConsumer implements Consumer<Object> {
    public final GenreDetailFragment target;

    public SongsLoadedConsumer(GenreDetailFragment target, int mode) {
        this.target = target;
    }

    @Override
    public void accept(Object obj) {
        GenreDetailFragment genreDetailFragment = this.target;
        List list2 = (List) obj;
        BioAlbumsView bioAlbumsView = genreDetailFragment.getLoadingAdapter();
        // When the adapter is null, the loaded list is dropped.
        if (bioAlbumsView != null) {
            bioAlbumsView.setData(list2);
        }
    }
}
