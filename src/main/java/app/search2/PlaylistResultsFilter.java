package app.search2;

import android.util.Log;

import java.util.List;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

import app.playlist2.PlaylistNameFilter;
import dev.android.player.framework.data.model.PlayList;
import io.reactivex.rxjava3.functions.Function;
import kotlin.jvm.internal.Intrinsics;

/**
 * The SearchAllFragment kind (default) of app.events.CaptureFunction, which stays out (Firebase
 * internals merged in): a new list of the playlists whose shown name the pattern finds.
 */
public final class PlaylistResultsFilter implements Function<List<PlayList>, List<PlayList>> {
    private final Pattern pattern;
    private final SearchAllFragment fragment;

    public PlaylistResultsFilter(Pattern pattern, SearchAllFragment fragment) {
        this.pattern = pattern;
        this.fragment = fragment;
    }

    @Override
    public List<PlayList> apply(List<PlayList> list) {
        int defaultState = SearchAllFragment.DEFAULT_STATE;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        Log.d("SearchAllFragment", "onQueryTextChange: getPlayListRelay result: " + list.size());
        return (List<PlayList>) list.stream().filter(new PlaylistNameFilter(pattern, fragment)).collect(Collectors.toList());
    }
}
