package app.listeners;

import com.google.android.gms.internal.ads.bw0;

import app.search3.AddTracksFragment;

import java.util.List;
import java.util.concurrent.Callable;

/**
 * Adds the chosen song paths to the playlist the add-tracks page was opened for; returns how many
 * were new to it.
 */
public final class PathsTask implements Callable<Integer> {
    public final AddTracksFragment fragment;
    public final List<String> paths;
    public final int kind;

    public PathsTask(AddTracksFragment fragment, List<String> paths, int kind) {
        this.fragment = fragment;
        this.paths = paths;
        this.kind = kind;
    }

    @Override
    public Integer call() {
        return bw0.e(fragment.getPlaylistId(), paths);
    }
}
