/*
 * Song-related mappings selected by mode: ALBUM_ID returns a song's albumId, DIRECTORY_FROM_GROUP
 * turns a folder-path-to-songs entry into a Directory, and SONGS_OF_PATH searches songs for a
 * string and returns them as a stream. The last is the default branch, covers any mode above 1,
 * and blocks on the DataManager.
 */
package app.library;

import dev.android.player.framework.data.model.Directory;
import dev.android.player.framework.data.model.Song;

import java.util.function.Function;

import java.io.File;
import java.util.List;
import java.util.Map;

public final class SongKeyMapper implements Function {
    public static final SongKeyMapper ALBUM_ID = new SongKeyMapper(0);
    public static final SongKeyMapper DIRECTORY_FROM_GROUP = new SongKeyMapper(1);
    public static final SongKeyMapper SONGS_OF_PATH = new SongKeyMapper(2);
    public final int mode;

    public SongKeyMapper(int mode) {
        this.mode = mode;
    }

    @Override
    public final Object apply(Object obj) {
        switch (this.mode) {
            case 0:
                return ((Song) obj).albumId;
            case 1:
                // Builds a directory from a folder path and its songs
                Map.Entry entry = (Map.Entry) obj;
                String str = (String) entry.getKey();
                File file = new File(str);
                Directory directory = new Directory();
                // name is the last path segment, so /storage/music/Rock gives Rock, while path
                // keeps the full key unchanged.
                directory.name = file.getName();
                directory.path = str;
                // songCount is the group's size, so an entry with 12 songs gives 12; unlike
                // EntityMapper, nothing here reads an element, so an empty list gives 0.
                directory.songCount = ((List) entry.getValue()).size();
                return directory;
            default:
                String str2 = (String) obj;
                // blockingFirst waits on the calling thread for the first search result list,
                // returned as a Stream so it can be passed to flatMap.
                return ((List) DataManager.InstanceHolder.INSTANCE.searchSongs(str2).blockingFirst()).stream();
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
