/*
 * Builds a Directory from a map entry of a path and its song list, or pulls a Pair's first value
 * as a Long, chosen by kind.
 */
package app.library;

import android.util.Pair;

import dev.android.player.framework.data.model.Directory;

import java.util.function.Function;

import java.io.File;
import java.util.List;
import java.util.Map;

public final class DirectoryEntryMapper implements Function {
    public static final DirectoryEntryMapper DIRECTORY_FROM_ENTRY = new DirectoryEntryMapper(0);
    public static final DirectoryEntryMapper PAIR_FIRST_ID = new DirectoryEntryMapper(1);
    public final int kind;

    public DirectoryEntryMapper(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object apply(Object entry) {
        switch(this.kind) {
            case 0:
                Map.Entry mapEntry = (Map.Entry) entry;
                String path = (String)mapEntry.getKey();
                // The name is the last path segment, so /music/rock gives rock, and songCount is
                // simply the size of the entry's list.
                File file = new File(path);
                Directory directory = new Directory();
                directory.name = file.getName();
                directory.path = path;
                directory.songCount = ((List)mapEntry.getValue()).size();
                return directory;
            default:
                Pair pair = (Pair) entry;
                // Every kind other than 0 casts pair.first to Long, so a Pair whose first value is
                // not a Long throws ClassCastException.
                return (Long) pair.first;
        }
    }

}
