/*
 * Defers a call to bw0.e with a playlist id and the songs from
 * CreatePlaylistFragment.getSelectedSongs(). Those songs are read only when call() runs, and the
 * result is returned unchanged.
 */
package app.playlist;

import com.google.android.gms.internal.ads.bw0;

import java.util.concurrent.Callable;

public final class LoadSongsCallable implements Callable {

    public final long playlistId;
    public final CreatePlaylistFragment fragment;

    public LoadSongsCallable(long playlistId, CreatePlaylistFragment fragment) {
        this.playlistId = playlistId;
        this.fragment = fragment;
    }

    @Override
    public final Object call() {
        long id = this.playlistId;
        CreatePlaylistFragment createFragment = this.fragment;

        return bw0.e(id, createFragment.getSelectedSongs());
    }
}
