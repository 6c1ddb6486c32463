/*
 * Consumer that starts playback of a playlist once its song ids arrive. The result list is turned
 * into a long array and passed to MusicServiceBridge.playAll together with the playlist id and
 * IdType.Playlist. A null activity, playlist or result throws NullPointerException before playback
 * starts.
 */
package app.moreactions;

import androidx.appcompat.app.AppCompatActivity;

import kotlin.jvm.internal.Intrinsics;

import app.playback.MusicServiceBridge;
import dev.android.player.framework.data.model.IdType;
import dev.android.player.framework.data.model.PlayList;
import io.reactivex.rxjava3.functions.Consumer;

import java.util.List;

public final class PlaylistAddConsumer implements Consumer<Object> {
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
		Intrinsics.checkNotNullParameter(activity, "$activity");
		Intrinsics.checkNotNullParameter(playlist, "$it");
		Intrinsics.checkNotNullExpressionValue(ids, "ids");
		// toLongArray unboxes each element, so a null or non-Long entry throws.
		MusicServiceBridge.playAll(activity, kotlin.collections.CollectionsKt.toLongArray(ids), playlist.id, IdType.Playlist);
	}
}
