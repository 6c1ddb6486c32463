/*
 * Three stream functions chosen by mode. One gives a song's genreId, one builds an Album from a
 * group of songs, and one streams an album's songs fetched from DataManager. Any mode other than 0
 * or 1 takes the album-songs path.
 */
package app.library;

import appcontext.AppContextHolder;

import com.google.android.gms.internal.ads.r20;

import dev.android.player.framework.data.model.Album;
import dev.android.player.framework.data.model.Song;

import java.util.function.Function;
import java.util.stream.Stream;

import java.util.List;
import java.util.Map;

public final class ModelMapper2 implements Function {

    public final int mode;

    public static final ModelMapper2 GENRE_ID = new ModelMapper2(0);
    public static final ModelMapper2 ALBUM_FROM_SONGS = new ModelMapper2(1);
    public static final ModelMapper2 SONGS_OF_ALBUM = new ModelMapper2(2);

    public ModelMapper2(int mode) {
        this.mode = mode;
    }

    @Override
    public Object apply(Object arg) {
        switch (mode) {
            case 0:
                return ((Song) arg).genreId;
            case 1:
                return getAlbum((Map.Entry<Long, List<Song>>) arg);
            default:
                return getSongsOfAlbum((Album) arg);
        }

    }


    /**
     * Id, name and artist fields come from the first song, so the group must be non-empty or
     * get(0) throws IndexOutOfBoundsException.
     */
    private Album getAlbum(Map.Entry<Long, List<Song>> songGroup) {
        Album album = new Album();
        album.id = songGroup.getValue().get(0).albumId;

        album.name = songGroup.getValue().get(0).albumName;

        album.artistName = songGroup.getValue().get(0).artistName;

        album.artistId = songGroup.getValue().get(0).artistId;

        album.cover = r20.d(AppContextHolder.context, album.id);

        // songCount is the group size, and recent below is the largest RecentSongGetter value in
        // the group. For values 5, 9 and 3 that gives songCount 3 and recent 9.
        album.songCount = songGroup.getValue().size();

        album.recent = songGroup.getValue().stream().mapToLong(RecentSongGetter.INSTANCE).summaryStatistics().getMax();

        return album;
    }

    /**
     * 查询专辑包含的歌曲列表
     *
     * @param album
     * @return
     */
    private Stream<Song> getSongsOfAlbum(Album album) {
        // Blocks until getSongsByAlbum emits its first list, then returns it as a Stream, the
        // shape flatMap expects.
        return DataManager.InstanceHolder.INSTANCE.getSongsByAlbum(album.id).blockingFirst().stream();
    }


}
