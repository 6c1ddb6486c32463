/*
 * Stateless mappings from song data, with three shared instances picking the mode:
 * ARTIST_FROM_GROUP turns an artist-id-to-songs entry into an Artist, PARENT_DIRECTORY gives a
 * song's folder path, and SONG_ID gives a song's id. Any mode other than 0 and 1 behaves like
 * SONG_ID.
 */
package app.library;


import dev.android.player.framework.data.model.Artist;
import dev.android.player.framework.data.model.Song;

import java.util.function.Function;
import java.util.stream.Collectors;

import java.io.File;
import java.util.List;
import java.util.Map;

public final class EntityMapper implements Function {
    public static final EntityMapper ARTIST_FROM_GROUP = new EntityMapper(0);
    public static final EntityMapper PARENT_DIRECTORY = new EntityMapper(1);
    public static final EntityMapper SONG_ID = new EntityMapper(2);
    public final int mode;

    public EntityMapper(int mode) {
        this.mode = mode;
    }

    @Override
    public final Object apply(Object obj) {
        switch (this.mode) {
            case 0:
                // Builds an artist from an artist id and its songs
                Map.Entry entry = (Map.Entry) obj;
                Artist artist = new Artist();
                artist.id = (Long) entry.getKey();
                // The name comes from the first song, so the group's list must be non-empty; an
                // empty list makes get(0) throw IndexOutOfBoundsException.
                artist.name = ((Song) ((List) entry.getValue()).get(0)).artistName;
                artist.songCount = ((List) entry.getValue()).size();
                // albumCount is the number of distinct album keys among the songs: five songs on
                // albums 7, 7, 7, 9 and 9 form two groups, so albumCount is 2.
                artist.albumCount = ((Map) ((List) entry.getValue()).stream().collect(Collectors.groupingBy(SongIdOrAlbumMapper.SONG_ALBUM_ID))).size();
                return artist;
            case 1:
                // File.getParent drops the last path segment, so /music/a/x.mp3 gives /music/a,
                // and it returns null when the path has no parent.
                return new File(((Song) obj).path).getParent();
            default:
                Song song = (Song) obj;
                return song.id;
        }
    }

    @Override
    public Function andThen(Function function) {
        switch (this.mode) {
            case 1:
                return Function.super.andThen(function);
            case 2:
                return Function.super.andThen(function);
            default:
                return Function.super.andThen(function);
        }
    }

    @Override
    public Function compose(Function function) {
        switch (this.mode) {
            case 1:
                return Function.super.compose(function);
            case 2:
                return Function.super.compose(function);
            default:
                return Function.super.compose(function);
        }
    }
}
