/*
 * Holds a playlist id and a list of paths so that an ObservableFromCallable can pass both
 * unchanged to bw0.o when call() runs, and it returns that call's result as is.
 */
package app.playlist;

import com.google.android.gms.internal.ads.bw0;

import java.util.List;
import java.util.concurrent.Callable;

public final class AddPathsToPlaylistCallable implements Callable {
    public final List paths;
    public final long playlistId;

    public AddPathsToPlaylistCallable(long playlistId, List paths) {
        this.playlistId = playlistId;
        this.paths = paths;
    }

    @Override
    public final Object call() {
        long id = this.playlistId;
        List songPaths = this.paths;

        return bw0.o(id, songPaths);
    }
}
