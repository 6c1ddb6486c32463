package app.playlist2;

import kotlin.jvm.internal.Intrinsics;

import io.reactivex.rxjava3.functions.Function;

import java.util.List;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

/**
 * The playlist-search apply of app.config.FetchResultCallback, moved out of it beside the page:
 * a new list holding only the playlists whose shown name the pattern finds.
 */
public final class PlaylistPatternFilter implements Function<Object, Object> {
    public final Object first;
    public final Object second;

    public PlaylistPatternFilter(Pattern first, SearchPlayListFragment second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public Object apply(Object obj) {
        // Here first is the name pattern and second the fragment. A new list holding only the
        // matching playlists is returned.
        Pattern pattern = (Pattern) this.first;
        SearchPlayListFragment searchPlayListFragment = (SearchPlayListFragment) this.second;
        List list = (List) obj;
        int initialPosition = SearchPlayListFragment.INITIAL_POSITION;
        Intrinsics.checkNotNullParameter(searchPlayListFragment, "this$0");
        return (List) list.stream().filter(new PlaylistNameFilter(pattern, searchPlayListFragment)).collect(Collectors.toList());
    }
}
