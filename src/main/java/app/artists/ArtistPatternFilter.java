package app.artists;

import io.reactivex.rxjava3.functions.Function;

import java.util.List;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

/**
 * The artist-search kind of app.library.ResultRouter's apply, moved out of it beside the page:
 * keeps the artists whose name the query pattern finds (ArtistNameFilter).
 */
public final class ArtistPatternFilter implements Function<Object, Object> {
	public final Object target;

	public ArtistPatternFilter(Pattern target) {
		this.target = target;
	}

	@Override
	public Object apply(Object param) {
			{
				Pattern pattern = (Pattern) target;
				List list = (List) param;
				return (List) list.stream().filter(new ArtistNameFilter(pattern)).collect(Collectors.toList());
			}
	}
}
