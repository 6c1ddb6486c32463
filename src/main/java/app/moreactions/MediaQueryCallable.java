package app.moreactions;

import androidx.fragment.app.Fragment;

import kotlin.jvm.internal.Intrinsics;

import app.backup.PlaylistBackup;
import app.filter2.ListFilter;
import app.genres.GenresFragment;
import app.library.CompositeKeyMatcher;
import app.library.DataManager;
import app.library.MediaLimits;
import app.playlist.PlaylistFragment;
import app.scan.MediaPathPredicate;
import app.store.MediaPathQuery;
import app.util2.AudioFormats;
import dev.android.player.framework.data.model.Directory;
import dev.android.player.framework.data.model.Song;
import musicplayer.mp3player.playmusic.ui.scan.ScanMusicActivity;
import viewbinding.ScanBinding;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Callable;

/**
 * Work chosen by kind: 0 lists a directory's songs, 1 collects the paths of the selected genre
 * songs, 2 backs up a playlist, and any other value builds the scan filter. The source must have
 * the type that its branch casts to.
 */
public final class MediaQueryCallable implements Callable {
	public final int kind;
	public final Object source;

	public MediaQueryCallable(Object source, int kind) {
		this.kind = kind;
		this.source = source;
	}

	@Override
	public final Object call() {
		switch (this.kind) {
			case 0: {
				Directory directory = (Directory) this.source;
				int defaultCode = FolderMoreDialog.defaultCode;
				Intrinsics.checkNotNullParameter(directory, "$it");
				return (List) DataManager.InstanceHolder.INSTANCE.searchSongs(directory.path).blockingFirst();
			}
			case 2: {
				Fragment fragment = (PlaylistFragment) this.source;
				int defaultCode = PlaylistFragment.defaultCode;
				Intrinsics.checkNotNullParameter(fragment, "this$0");
				return PlaylistBackup.backup(fragment.getContext(), true);
			}
			// The scan filter kind moved to app.scan.ScanConfigCallable.
			default:
				throw new IllegalArgumentException("kind " + kind);
		}
	}
}
