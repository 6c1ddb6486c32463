package app.library;

import io.reactivex.rxjava3.functions.Function;

import java.util.stream.Collectors;

import java.util.List;
import java.util.Map;

/**
 * A negative limit means no cap.
 */
public final class TopEntriesMapper implements Function {
    public final int limit;

    public TopEntriesMapper(int limit) {
        this.limit = limit;
    }

    // Groups songs by artist, keeps non-empty groups, sorts them and returns at most `limit` of them (no cap when negative)
    @Override
    public final Object apply(Object obj) {
        int limit = this.limit;
        // The limit counts artists, not songs, because it applies after grouping. A limit of 0
        // yields an empty list.
        return (List) (((Map) ((List) obj).stream().collect(Collectors.groupingBy(KeyExtractor.ARTIST_ID))).entrySet()).stream().filter(NonEmptyPredicate.NON_EMPTY_ENTRY).map(ArtistBuilder.INSTANCE).sorted(ArtistRecentComparator.INSTANCE).limit(limit < 0 ? 2147483647L : limit).collect(Collectors.toList());
    }
}
