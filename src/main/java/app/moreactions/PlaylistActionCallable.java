/*
 * A Callable with three actions picked by kind, reading first and second in an order that depends
 * on kind. Kind 0 opens a PlaylistDialog for one playlist, passed as a one-element list under
 * EXTRA_ARG_SONGS. Kind 1 returns bw0.i for the activity and an AddTracksFragment's playlist id.
 * Any other kind takes a SongSelectionDialog's selected songs and emits a DeleteRequest on
 * DeleteSongPresenterCompat.resultSubject. Kinds 0 and 2 return Unit, so their effect lies in the
 * dialog or the emitted request.
 */
package app.moreactions;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentActivity;

import com.google.android.gms.internal.ads.bw0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.CollectionsKt;

import app.search3.AddTracksFragment;
import app.songs.SongSelectionDialog;
import audio.DialogHelper;
import kotlin.Unit;
import dev.android.player.framework.data.model.PlayList;
import dev.android.player.framework.data.model.Song;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import musicplayer.mp3player.playmusic.business.delete.DeleteRequest;
import musicplayer.mp3player.playmusic.business.delete.DeleteSongPresenterCompat;

public final class PlaylistActionCallable implements Callable {
	public final int kind;
	public final Object first;
	public final Object second;

	/**
	 * For kinds 0 and 1 first is the activity; for other kinds first is the dialog and second the
	 * activity.
	 */
	public PlaylistActionCallable(Object first, Object second, int kind) {
		this.kind = kind;
		this.first = first;
		this.second = second;
	}

	@Override
	public final Object call() {
		switch (this.kind) {
			case 0: {
				AppCompatActivity activity = (AppCompatActivity) this.first;
				PlayList list = (PlayList) this.second;
				int defaultFlag = PlaylistMoreDialogFragment.DEFAULT_FLAG;
				Intrinsics.checkNotNullParameter(activity, "$activity");
				Intrinsics.checkNotNullParameter(list, "$item");
				// arrayListOf yields an ArrayList, the type putParcelableArrayList takes; the list
				// holds the single playlist.
				List items = CollectionsKt.arrayListOf(new PlayList[] { list });
				unnamed.PlaylistDialog dialog = new unnamed.PlaylistDialog();
				Bundle bundle = new Bundle();
				bundle.putParcelableArrayList("EXTRA_ARG_SONGS", (ArrayList) items);
				dialog.setArguments(bundle);
				DialogHelper.show(activity, dialog);
				return Unit.INSTANCE;
			}
			case 1: {
				FragmentActivity activity = (FragmentActivity) this.first;
				AddTracksFragment fragment = (AddTracksFragment) this.second;
				int defaultInt = AddTracksFragment.DEFAULT_INT;
				Intrinsics.checkNotNullParameter(activity, "$activity");
				Intrinsics.checkNotNullParameter(fragment, "this$0");
				// The playlist id is read from the fragment when call runs, not when the callable
				// is built.
				return bw0.i(activity, fragment.getPlaylistId());
			}
			default: {
				// Cast order is reversed from the other two kinds: dialog first, then activity.
				SongSelectionDialog dialog = (SongSelectionDialog) this.first;
				FragmentActivity activity = (FragmentActivity) this.second;
				int defaultIndex = SongSelectionDialog.DEFAULT_INDEX;
				Intrinsics.checkNotNullParameter(dialog, "this$0");
				Intrinsics.checkNotNullParameter(activity, "$activity");
				// Only the songs selected at the time of the call are included. The request goes
				// out through resultSubject, the same way as the genre delete.
				// Copied into an ArrayList: the delete confirm sheet puts it in its arguments as one.
				List<Song> songs = new ArrayList<>(dialog.getViewModel().getSelectedSongs());
				DeleteRequest request = new DeleteRequest(activity, songs);
				DeleteSongPresenterCompat.resultSubject.onNext(request);
				return Unit.INSTANCE;
			}
		}
	}
}
