package listutil;

import dev.android.player.framework.data.model.Song;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/** List steps of the add-tracks page. */
public final class ListOps {
    private ListOps() {
    }

    /** The candidate songs less those the playlist already holds (matched by file path). */
    public static List<Song> combine(List<Song> candidates, List<Song> inPlaylist) {
        Set<String> present = new HashSet<>();
        for (Song song : inPlaylist) {
            present.add(song.path);
        }
        List<Song> result = new ArrayList<>();
        for (Song song : candidates) {
            if (!present.contains(song.path)) {
                result.add(song);
            }
        }
        return result;
    }
}
