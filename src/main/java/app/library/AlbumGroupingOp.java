/*
 * Acts as two RxJava functions over song lists that share the limit field. The one-argument form
 * groups songs by album id, keeps groups that pass the non-empty filter, turns each into an album,
 * sorts and truncates. The two-argument form turns a list of pairs into a map, then filters,
 * updates and sorts songs by count.
 */
package app.library;

import io.reactivex.rxjava3.functions.Function;
import io.reactivex.rxjava3.functions.BiFunction;

import java.util.stream.Collectors;

import java.util.List;
import java.util.Map;

public final class AlbumGroupingOp implements Function, BiFunction {
    public final int limit;

    public AlbumGroupingOp(int limit) {
        this.limit = limit;
    }

    @Override
    public Object apply(Object p) {
        int limit = this.limit;
        List songs = (List) p;
        // A negative limit becomes 2147483647, which in effect means no cap, while a limit of 0
        // keeps nothing.
        return (List) (((Map) songs.stream()
                .collect(Collectors.groupingBy(CoverOrAlbumMapper.SONG_ALBUM_ID))).entrySet()).stream()
                .filter(NonBlankFilter.GROUP_NOT_EMPTY).map(ModelMapper2.ALBUM_FROM_SONGS).sorted(SortComparator.RECENT_FIRST)
                .limit(limit < 0 ? 2147483647L : limit).collect(Collectors.toList());
    }

    @Override
    public Object apply(Object songs, Object pairs) {
        int limit = this.limit;
        List songList = (List) songs;
        // Collectors.toMap throws IllegalStateException if two pairs share the same first value.
        Map map = (Map) ((List) pairs).stream()
                .collect(Collectors.toMap(IdExtractor.PAIR_FIRST, FieldExtractor.PAIR_SECOND));
        // Here a limit of zero or below falls back to 100, so a limit of 0 yields at most 100
        // songs, unlike the one-argument form.
        return (List) songList.stream().filter(new ArtistNamePredicate(map, 0))
                .peek(new CountOrCoverSetter(map, 1)).sorted(SongCountComparator.INSTANCE)
                .limit(limit <= 0 ? 100L : limit).collect(Collectors.toList());
    }

}
