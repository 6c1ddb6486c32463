package app.playlist;

import androidx.activity.ComponentActivity;
import androidx.appcompat.app.AppCompatActivity;

import kotlin.jvm.internal.Intrinsics;

import app.util2.AppLogger;
import io.reactivex.rxjava3.functions.Consumer;

/**
 * The playlist page's kind of app.moreactions.DeleteResultConsumer (its default kind): a finished
 * playlist delete logs an event and goes back.
 */
public final class PlaylistDeletedConsumer implements Consumer<Object> {
	public final AppCompatActivity activity;

	public PlaylistDeletedConsumer(AppCompatActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void accept(Object result) {
		ComponentActivity activity = this.activity;
		unnamed.SongIdList songIds = (unnamed.SongIdList) result;
		Intrinsics.checkNotNullParameter(activity, "$activity");
		AppLogger.logEvent("Song_Details", "CPlaylist_More_DeleteCP_Success");
		// Going back runs only after the success event has been logged.
		activity.onBackPressed();
	}
}
