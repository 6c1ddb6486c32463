package app.genres;

import java.util.List;

import adapter.BaseListAdapter;
import dev.android.player.framework.storage.sort.data.SortStatus;
import io.reactivex.rxjava3.functions.Consumer;

/**
 * Kind 9 of app.config.UiCallback, moved out of it so GenresFragment does not wait for the other screens it serves: a loaded genre list is shown, sorted by name.
 */
public final class GenresLoadedConsumer implements Consumer<Object> {
    public final Object target;

    public GenresLoadedConsumer(GenresFragment target) {
        this.target = target;
    }

    @Override
    public void accept(Object obj) {
                GenresFragment genresFragment = (GenresFragment) target;
                List list4 = (List) obj;
                int genresIndex = GenresFragment.DEFAULT_INDEX;
                BaseListAdapter adapter3 = genresFragment.genreAdapter();
                // The sort key is set before the list arrives.
                adapter3.sortKey = new SortStatus("name", 1).key;
                genresFragment.genreAdapter().setItems(list4);
                genresFragment.updateEmptyState(list4);
    }
}
