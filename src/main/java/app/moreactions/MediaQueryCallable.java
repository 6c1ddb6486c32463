/*
 * A Callable whose kind picks one of four blocking tasks, each casting source to the type it
 * needs. Kind 0 returns the songs DataManager finds for a directory path. Kind 1 maps a
 * GenresFragment's selected songs to their paths. Kind 2 returns what PlaylistBackup.backup gives
 * for a PlaylistFragment's context. Any other kind builds a ListFilter for a ScanMusicActivity
 * scan, after saving the filter panel's properties and emitting them on DataManager's
 * ignoreSubject.
 */
package app.moreactions;

import androidx.fragment.app.Fragment;

import kotlin.jvm.internal.Intrinsics;

import app.backup.PlaylistBackup;
import app.filter2.ListFilter;
import app.genres.GenresFragment;
import app.library.CompositeKeyMatcher;
import app.library.DataManager;
import app.library.MediaFilterConfig;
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
				// Same lookup as kind 0 of PlaylistSongsCallable: the first list that searchSongs
				// emits for the path.
				return (List) DataManager.InstanceHolder.INSTANCE.searchSongs(directory.path).blockingFirst();
			}
			case 1: {
				GenresFragment genresFragment = (GenresFragment) this.source;
				int defaultIndex = GenresFragment.DEFAULT_INDEX;
				Intrinsics.checkNotNullParameter(genresFragment, "this$0");
				Iterable iterable = genresFragment.getSelectedSongs();
				// The iterable's size when it is a Collection, otherwise 10; it only presizes the
				// ArrayList.
				int size = kotlin.collections.CollectionsKt.collectionSizeOrDefault(iterable, 10);
				ArrayList list = new ArrayList(size);
				for (Song song : (Iterable<Song>) iterable) {
					// Paths keep the selection order, and duplicates are kept.
					list.add(song.path);
				}
				return list;
			}
			case 2: {
				Fragment fragment = (PlaylistFragment) this.source;
				int defaultCode = PlaylistFragment.defaultCode;
				Intrinsics.checkNotNullParameter(fragment, "this$0");
				// requireContext throws IllegalStateException if the fragment is not attached.
				return PlaylistBackup.backup(fragment.requireContext(), true);
			}
			default: {
				ScanMusicActivity activity = (ScanMusicActivity) this.source;
				int scanCode = ScanMusicActivity.scanCode;
				Intrinsics.checkNotNullParameter(activity, "this$0");
				// The HashSet drops repeated folders. When foldersChanged is set, the activity's
				// selected folders are used; otherwise the paths MediaPathQuery returns for the
				// activity.
				Set set = new HashSet();
				set.addAll(activity.foldersChanged ? activity.selectedFolders : MediaPathQuery.getInstance().queryMusicPaths(activity));
				ScanBinding binding = activity.binding;
				// Reading binding before it is assigned throws
				// UninitializedPropertyAccessException instead of failing later.
				if (binding == null) {
					Intrinsics.throwUninitializedPropertyAccessException("binding");
					throw null;
				}
				MediaLimits properties = binding.filterView.getProperties();
				// The panel's choice is kept and applied to the lists at once.
				MediaFilterConfig.saveConfig(activity, properties);
				DataManager.InstanceHolder.INSTANCE.ignoreSubject.onNext(properties);
				// The same properties feed the matcher, so the built filter uses the values just
				// saved.
				CompositeKeyMatcher matcher = new CompositeKeyMatcher(properties);
				MediaPathPredicate predicate = new MediaPathPredicate(matcher);
				ListFilter.Builder builder = new ListFilter.Builder();
				// The folder set becomes excludes and the audio suffix set becomes includes.
				builder.excludes = set;
				Set<String> audioExtensions = AudioFormats.audioExtensions;
				Intrinsics.checkNotNullExpressionValue(audioExtensions, "ALL_AUDIO_SUFFIX");
				builder.includes = audioExtensions;
				builder.withLimit(2);
				builder.policy = predicate;
				builder.enabled = false;
				return builder.build();
			}
		}
	}
}
