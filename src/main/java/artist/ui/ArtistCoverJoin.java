package artist.ui;

import app.library.ArtistCoverSetter;
import app.library.FieldExtractor;
import app.library.IdExtractor;
import app.library.NonEmptyItemFilter;

import io.reactivex.rxjava3.functions.BiFunction;

import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

/**
 * The BiFunction of app.playback.FunctionHolder (INDEX_3), moved out of it so ArtistHeaderView does
 * not wait for the other screens FunctionHolder serves: the artist rows' covers set on the artists.
 */
public final class ArtistCoverJoin implements BiFunction {
    public static final ArtistCoverJoin INSTANCE = new ArtistCoverJoin();

    @Override
    public Object apply(Object object, Object function) {
        // Maps artist id to cover for artists whose cover passes the filter. Collectors.toMap
        // throws IllegalStateException if two such artists share an id.
        object = ((List)object).stream().filter(NonEmptyItemFilter.ARTIST_COVER_NOT_EMPTY).collect(Collectors.toMap(IdExtractor.ARTIST_ID_VALUE, FieldExtractor.ARTIST_COVER));
        // Each artist in the second list gets its cover from the map inside peek. The collect is
        // what drives peek, and the returned list holds the same objects, now updated.
        function = ((List)function).stream().peek(new ArtistCoverSetter((Map<Long, String>)object)).collect(Collectors.toList());
        return function;
    }
}
