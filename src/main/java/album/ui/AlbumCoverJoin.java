package album.ui;

import app.library.AlbumWithCoverCheck;
import app.library.CountOrCoverSetter;
import app.library.DirectoryMapper;
import app.library.FieldExtractor;

import io.reactivex.rxjava3.functions.BiFunction;

import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

/**
 * The BiFunction of app.adapter.SongListAdapter (SONG_LIST), moved out of it so AlbumHeaderView does
 * not wait for the other screens SongListAdapter serves: the album rows' covers set on the albums.
 */
public final class AlbumCoverJoin implements BiFunction {
    public static final AlbumCoverJoin INSTANCE = new AlbumCoverJoin();

    @Override
    public Object apply(Object t1, Object t2) {
        List list1 = (List) t1;
        List list2 = (List) t2;
        Map list1Map = (Map) list1.stream()
                .filter(AlbumWithCoverCheck.INSTANCE)
                .collect(
                        Collectors.toMap(
                                FieldExtractor.ALBUM_ID,
                                DirectoryMapper.COVER
                        )
                );
        return (List) list2.stream()
                .peek(new CountOrCoverSetter(list1Map, 0))
                .collect(Collectors.toList());
    }
}
