package callables;

import app.playback.SessionState;
import dev.android.player.framework.data.model.Song;

import java.util.List;
import java.util.concurrent.Callable;

/** Work over a list of songs, the kind picking it. Kind 4: the index of the current song in the list (-1 when absent). */
public final class ListCallable implements Callable<Object> {
    public final List<Song> songs;
    public final int kind;

    public ListCallable(List<Song> songs, int kind) {
        this.songs = songs;
        this.kind = kind;
    }

    @Override
    public Object call() {
        switch (kind) {
            case 4:
                Song current = SessionState.currentSong;
                if (current != null) {
                    for (int i = 0; i < songs.size(); i++) {
                        if (songs.get(i).id == current.id) {
                            return i;
                        }
                    }
                }
                return -1;
            default:
                throw new IllegalArgumentException("kind " + kind);
        }
    }
}
