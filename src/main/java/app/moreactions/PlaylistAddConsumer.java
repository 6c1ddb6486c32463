package app.moreactions;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.internal.ads.gy;

import app.playback.MusicServiceBridge;
import dev.android.player.framework.data.model.IdType;
import dev.android.player.framework.data.model.PlayList;
import functions.Consumer2;

import java.util.List;

/**
 * Starts playAll with a playlist's loaded song ids, tagged with the playlist id and
 * IdType.Playlist.
 */
public final class PlaylistAddConsumer implements Consumer2 {
	public final AppCompatActivity activity;
	public final PlayList playlist;

	public PlaylistAddConsumer(AppCompatActivity activity, PlayList playlist) {
		this.activity = activity;
		this.playlist = playlist;
	}

	@Override
	public final void accept(Object result) {
		AppCompatActivity activity = this.activity;
		PlayList playlist = this.playlist;
		List ids = (List) result;
		int defaultFlag = PlaylistMoreDialogFragment.DEFAULT_FLAG;
		gy.h(activity, "$activity");
		gy.h(playlist, "$it");
		gy.f(ids, "ids");
		MusicServiceBridge.playAll(activity, collections.ListUtils.toIdArray(ids), playlist.id, IdType.Playlist);
	}
}
