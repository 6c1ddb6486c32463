/*
 * Defers a call to bw0.e with a playlist id and the fragment's song paths until call() runs, so
 * the paths are read at that moment rather than when the callable is built.
 */
package app.playlist;

import com.google.android.gms.internal.ads.bw0;

import java.util.concurrent.Callable;

public final class LoadPlaylistSongsCallable implements Callable {

    public final long playlistId;
    public final AddToPlaylistFragment fragment;

    public LoadPlaylistSongsCallable(long playlistId, AddToPlaylistFragment fragment) {
        this.playlistId = playlistId;
        this.fragment = fragment;
    }

    @Override
    public final Object call() {
        long id = this.playlistId;
        var paths = this.fragment.songPaths();
        return bw0.e(id, paths);
    }
}
