/*
 * One class serves three unrelated Rx and player hooks, with owner and payload read as whatever
 * that hook needs. accept expects an AppCompatActivity and a Genre, onPrepared an AudioPlayer and
 * its IMediaPlayer, and run a Context and a long[] of track ids. Building it with the wrong pair
 * for the hook it is used as fails with ClassCastException.
 */
package app.playback;

import android.content.Context;
import android.widget.toast.ToastCompat;

import kotlin.jvm.internal.Intrinsics;

import kotlin.collections.CollectionsKt;
import app.logging.Logger2;
import player.AudioPlayer;

import dev.android.player.framework.data.model.Genre;
import dev.android.player.framework.data.model.IdType;

import java.util.List;
import java.util.TimerTask;

import musicplayer.mp3player.playmusic.R;

import tv.danmaku.ijk.media.player.IMediaPlayer;

public final class PlaybackCallbacks implements io.reactivex.rxjava3.functions.Action, IMediaPlayer.OnPreparedListener, io.reactivex.rxjava3.functions.Consumer {
	public final Object owner;
	public final Object payload;

	@Override
	public void accept(Object value) {
		androidx.appcompat.app.AppCompatActivity activity = (androidx.appcompat.app.AppCompatActivity) owner;
		Genre genre = (Genre) payload;
		List ids = (List) value;
		Intrinsics.checkNotNullParameter(activity, "$activity");
		Intrinsics.checkNotNullParameter(genre, "$it");

		Intrinsics.checkNotNullExpressionValue(ids, "ids");
		// Emitted ids go through enqueueIds, so they are inserted at queue position 0 with the
		// genre's id as source and IdType.Genre.
		MusicServiceBridge.enqueueIds(activity, CollectionsKt.toLongArray(ids), genre.id, IdType.Genre);
	}

	@Override
	public void onPrepared(IMediaPlayer preparedPlayer) {
		AudioPlayer audioPlayer = (AudioPlayer) owner;
		IMediaPlayer mediaPlayer = (IMediaPlayer) payload;

		Intrinsics.checkNotNullParameter(audioPlayer, "this$0");
		Intrinsics.checkNotNullParameter(mediaPlayer, "$player");
		TimerTask timeoutTask = audioPlayer.getTimeoutTask();
		if (timeoutTask != null) {
			timeoutTask.cancel();
		}

		// Clearing the listener stops it from firing again; the captured payload player is used,
		// not the argument.
		mediaPlayer.setOnPreparedListener(null);
		audioPlayer.setInitialized(true);
		audioPlayer.getOnPrepared().invoke(audioPlayer);
		Logger2.INSTANCE.logInfo("Player-" + audioPlayer.getType() + " setDataSource Prepared");
	}

	@Override
	public void run() {
		Context context = (Context) owner;

		int count = ((long[]) payload).length;

		// count picks the plural form and also fills its number, so three ids select the form for
		// 3.
		ToastCompat.d(
				context,
				context.getResources().getQuantityString(R.plurals.NNNtrackstoqueue, count, count),
				0).i();
	}

	public PlaybackCallbacks(Object owner, Object payload) {
		this.owner = owner;
		this.payload = payload;
	}
}
