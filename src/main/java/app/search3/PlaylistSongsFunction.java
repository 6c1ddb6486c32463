package app.search3;

import app.library.DataManager;
import dev.android.player.framework.data.model.PlayList;
import io.reactivex.rxjava3.functions.Function;
import listutil.ListOps;

import java.util.List;

/**
 * Kind 2 of app.library.ResultRouter, moved out of it so AddTracksFragment does not wait for the
 * other screens ResultRouter serves.
 */
public final class PlaylistSongsFunction implements Function {
	public final Object target;
	public PlaylistSongsFunction(Object target, int mode) {
		this.mode = mode;
		this.target = target;
	}

	public final int mode;

	@Override
	public Object apply(Object param) {
				AddTracksFragment fragment = (AddTracksFragment) target;
				List list = (List) param;
				PlayList playlist = fragment.getSelectedPlaylist();
				// With no selected playlist the base list is all songs rather than that playlist's
				// songs.
				List songs = playlist != null ? DataManager.InstanceHolder.INSTANCE.getPlaylistSongsList(playlist.id) : DataManager.InstanceHolder.INSTANCE.loadSongsNow();
				return ListOps.combine(songs, list);
	}
}
