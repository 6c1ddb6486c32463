package app.ui.search;

import java.util.List;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

import app.search3.FilterPredicate;
import dev.android.player.framework.data.model.Album;
import io.reactivex.rxjava3.functions.Function;

/**
 * The album-search kind of app.events.ResultDispatcher's apply, moved out of it beside the page:
 * keeps the albums whose name the query pattern finds.
 */
public final class AlbumPatternFilter implements Function<List<Album>, List<Album>> {
    public final Object target;

    public AlbumPatternFilter(Pattern target) {
        this.target = target;
    }

    @Override
    public List<Album> apply(List<Album> o) {
                {
                    Pattern pattern = (Pattern) this.target;
                    List list = (List) o;
                    return (List) list.stream().filter(new FilterPredicate(pattern, 1))
                            .collect(Collectors.toList());
                }
    }
}
