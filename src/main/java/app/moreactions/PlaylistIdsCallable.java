package app.moreactions;

import app.library.DataManager;

import dev.android.player.framework.data.model.PlayList;

import java.util.concurrent.Callable;

/** The songs of the playlist a more sheet acts on (kind 1), special playlists included. */
public final class PlaylistIdsCallable implements Callable<Object> {
	public final int kind;
	public final Object source;

	public PlaylistIdsCallable(Object source, int kind) {
		this.kind = kind;
		this.source = source;
	}

	@Override
	public final Object call() {
		PlayList playlist = (PlayList) this.source;
		return DataManager.InstanceHolder.INSTANCE.getPlaylistSongsList(playlist.id);
	}
}
