/*
 * The outcome of a delete, a success flag and path strings, as emitted to subscribers of
 * observeDeletedSongs.
 */
package musicplayer.mp3player.playmusic.business.delete;

import java.util.List;

public class DeleteResult {
    public boolean success;
    public List<String> paths;

    public DeleteResult(boolean success, List<String> paths) {
        this.success = success;
        this.paths = paths;
    }
}
