package app.songs;

import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import dev.android.player.framework.data.model.Song;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import musicplayer.mp3player.playmusic.business.delete.DeleteRequest;
import musicplayer.mp3player.playmusic.business.delete.DeleteSongPresenterCompat;

/**
 * Default kind of app.moreactions.PlaylistActionCallable, moved out of it so SongSelectionDialog
 * does not wait for the other screens PlaylistActionCallable serves: asks to delete the selection.
 */
public final class SongDeleteCallable implements Callable {
	public final Object first;
	public final Object second;

	public SongDeleteCallable(SongSelectionDialog first, FragmentActivity second) {
		this.first = first;
		this.second = second;
	}

	@Override
	public final Object call() {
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
