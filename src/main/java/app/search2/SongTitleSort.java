package app.search2;

import android.util.Log;

import java.util.List;

import app.sort.FieldComparator;
import dev.android.player.framework.data.model.Song;
import dev.android.player.framework.storage.sort.data.SortStatus;
import io.reactivex.rxjava3.functions.Function;

/**
 * Kind 13 of app.events.SingletonCallback, which stays out (Firebase internals merged in): the
 * all-results page's found songs, sorted by title in place.
 */
public final class SongTitleSort implements Function<List<Song>, List<Song>> {

    @Override
    public List<Song> apply(List<Song> songs) {
        int noResultType = SearchAllFragment.NO_RESULT_TYPE;
        Log.d("SearchAllFragment", "onQueryTextChange: getSongsObservable result: " + songs.size());
        SortStatus status = new SortStatus("title", 1);
        songs.sort(new FieldComparator<>(Song.class, status.key, status.order, true));
        return songs;
    }
}
