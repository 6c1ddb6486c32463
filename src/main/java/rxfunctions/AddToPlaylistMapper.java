/*
 * An Rx mapping step that turns a list of songs into a new list of their file paths, in the same
 * order.
 */
package rxfunctions;

import dev.android.player.framework.data.model.Song;

import io.reactivex.rxjava3.functions.Function;

import java.util.ArrayList;
import java.util.List;

/** Songs to their file paths, for add to playlist. */
public final class AddToPlaylistMapper implements Function<Object, Object> {
    public static final AddToPlaylistMapper INSTANCE = new AddToPlaylistMapper();

    @Override
    public Object apply(Object songs) {
        List<String> paths = new ArrayList<>();
        // The input is cast without a check, so anything other than a list of Song fails here; an
        // empty list gives an empty path list.
        for (Song song : (List<Song>) songs) {
            paths.add(song.path);
        }
        return paths;
    }
}
