/*
 * An RxJava consumer whose int kind picks one of two reactions to a result. Kind 0 takes a list of
 * songs, pairs a copy of it with the activity in a DeleteRequest and emits that request on
 * DeleteSongPresenterCompat.resultSubject. Any other kind logs a playlist-delete success event and
 * steps back with onBackPressed.
 */
package app.moreactions;

import androidx.activity.ComponentActivity;
import androidx.appcompat.app.AppCompatActivity;

import kotlin.jvm.internal.Intrinsics;

import app.playlist.SongsFragment;
import app.util2.AppLogger;
import io.reactivex.rxjava3.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

import musicplayer.mp3player.playmusic.business.delete.DeleteRequest;
import musicplayer.mp3player.playmusic.business.delete.DeleteSongPresenterCompat;

public final class DeleteResultConsumer implements Consumer<Object> {
	public final int kind;
	public final AppCompatActivity activity;

	public DeleteResultConsumer(AppCompatActivity activity, int kind) {
		this.kind = kind;
		this.activity = activity;
	}

	@Override
	public final void accept(Object result) {
		// Only 0 selects the delete branch; every other value falls to default.
		switch (this.kind) {
			case 0: {
				AppCompatActivity activity = this.activity;
				List list = (List) result;
				int defaultCode = GenreMoreDialog.defaultCode;
				// A null activity throws NullPointerException here, before any request is built.
				Intrinsics.checkNotNullParameter(activity, "$activity");
				// The presenter's delete reads the songs as an ArrayList.
				DeleteRequest request = new DeleteRequest(activity, new ArrayList(list));
				// The request only reaches resultSubject's subscribers; nothing here waits for the
				// delete to finish.
				DeleteSongPresenterCompat.resultSubject.onNext(request);
				return;
			}
			default: {
				ComponentActivity activity = this.activity;
				// The cast throws ClassCastException when the result is not a SongIdList.
				unnamed.SongIdList songIds = (unnamed.SongIdList) result;
				int defaultFlag = SongsFragment.defaultFlag;
				Intrinsics.checkNotNullParameter(activity, "$activity");
				AppLogger.logEvent("Song_Details", "CPlaylist_More_DeleteCP_Success");
				activity.onBackPressed();
				return;
			}
		}
	}
}
