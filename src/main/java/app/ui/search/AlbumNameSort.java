package app.ui.search;

import java.util.List;

import app.sort.FieldComparator;
import dev.android.player.framework.data.model.Album;
import dev.android.player.framework.storage.sort.data.SortStatus;
import io.reactivex.rxjava3.functions.Function;

/**
 * The SearchAlbumFragment kind of app.events.SortFunction (sortAlbumsDefault), moved out of it
 * beside the page: sorts the found albums by name in place.
 */
public final class AlbumNameSort implements Function<List<Album>, List<Album>> {
    public static final AlbumNameSort sortAlbumsDefault = new AlbumNameSort();

    @Override
    public List<Album> apply(List<Album> o) {
            {
                final List list = (List)o;
                int initialState = SearchAlbumFragment.INITIAL_STATE;
                // Returns the same list instance it was given, not a copy, after sorting it with a
                // "name" SortStatus.
                SortStatus status = new SortStatus("name", 1);
                list.sort(new FieldComparator<>(Album.class, status.key, status.order, true));
                return list;
            }
    }
}
