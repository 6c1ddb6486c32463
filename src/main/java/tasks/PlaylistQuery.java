package tasks;

import app.moreactions.PlaylistIdsCallable;

import dev.android.player.framework.data.model.PlayList;

import java.util.concurrent.Callable;

/** The songs of the playlist the more sheet plays (kind 1). */
public final class PlaylistQuery implements Callable<Object> {
    private final PlaylistIdsCallable songs;

    public PlaylistQuery(PlayList playlist, int kind) {
        this.songs = new PlaylistIdsCallable(playlist, kind);
    }

    @Override
    public Object call() {
        return songs.call();
    }
}
