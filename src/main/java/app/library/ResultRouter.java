/*
 * Routes RxJava results by mode to a target whose type the mode decides: as a Function it merges
 * picked tracks with playlist songs or filters artists by a Pattern, and as a Consumer it
 * publishes an empty exclude list on error, passes For You sections on, starts a backup or offers
 * a restore, or shows songs. apply and accept branch on the same mode separately, so any mode not
 * listed in one method takes that method's default branch.
 */
package app.library;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import app.search3.AddTracksFragment;
import backup.RestoreBackupDialog;
import app.listeners.DispatchCallback;
import audio.DialogHelper;
import lifecycle.DisposableBinder;
import io.reactivex.rxjava3.functions.Function;
import io.reactivex.rxjava3.functions.Consumer;
import app.di.CallbackAdapter;
import app.home.ForYouFragment;
import io.reactivex.rxjava3.internal.functions.Functions;
import listutil.ListOps;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.schedulers.Schedulers;
import app.artists.ArtistNameFilter;
import app.playlist.SongsFragment;
import io.reactivex.rxjava3.internal.operators.observable.ObservableFromCallable;
import app.backup.BackupCallable;

import androidx.core.os.BundleKt;

import dev.android.player.framework.data.model.BackupInfo;
import dev.android.player.framework.data.model.PlayList;

import java.util.Optional;
import java.util.stream.Collectors;

import java.util.Collections;
import java.util.List;
import java.util.regex.Pattern;

import kotlin.Pair;

public final class ResultRouter implements Consumer, Function {
	public final Object target;
	public ResultRouter(Object target, int mode) {
		this.mode = mode;
		this.target = target;
	}

	public final int mode;

	@Override
	public Object apply(Object param) {
		switch (mode) {
			case 2: {
				AddTracksFragment fragment = (AddTracksFragment) target;
				List list = (List) param;
				PlayList playlist = fragment.getSelectedPlaylist();
				// Uses the selected playlist's songs when one is selected, otherwise all songs
				// from loadSongsNow; both calls run directly inside apply, on whatever thread
				// invokes it.
				List songs = playlist != null ? DataManager.InstanceHolder.INSTANCE.getPlaylistSongsList(playlist.id) : DataManager.InstanceHolder.INSTANCE.loadSongsNow();
				return ListOps.combine(songs, list);
			}
			default: {
				Pattern pattern = (Pattern) target;
				List list = (List) param;
				return (List) list.stream().filter(new ArtistNameFilter(pattern)).collect(Collectors.toList());
			}
		}
	}

	@Override
	public void accept(Object p) {
		switch (mode) {
			case 0: {
				DataManager service = (DataManager) target;
				Throwable e = (Throwable) p;
				e.printStackTrace();
				// Logs the error and publishes an empty list to excludeRelay in place of the
				// failed result.
				service.excludeRelay.accept(Collections.emptyList());
				break;
			}
			case 1:
				ForYouFragment.onSectionLoaded((ForYouFragment) target, (Pair) p);
				break;
			case 3: {
				Fragment fragment = (Fragment) target;
				Optional optional = (Optional) p;
				BackupInfo info;
				if (optional.isPresent()) {
					info = (BackupInfo) optional.get();
				} else {
					// An empty Optional leaves info null, which selects the backup branch below.
					info = null;
				}
				if (info == null) {
					// no backup yet: back up in the background and report it on the main thread
					BackupCallable callable = new BackupCallable(fragment.requireActivity());
					Observable stream = Observable.wrap(new ObservableFromCallable<>(callable).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()));
					// CallbackAdapter mode 4 receives the backup result, DispatchCallback mode 8
					// receives any error, and completion does nothing; the Disposable goes to
					// DisposableBinder.bind together with the fragment.
					DisposableBinder.bind(stream.subscribe(new CallbackAdapter(fragment.requireContext(), 4), new DispatchCallback(fragment, 8), Functions.EMPTY_ACTION), fragment);
				} else {
					FragmentManager manager = fragment.getParentFragmentManager();
					RestoreBackupDialog dialog = new RestoreBackupDialog();
					// The info reaches the dialog in its arguments (as JSON) under the key EXTRA_ARG_INFO.
					dialog.setArguments(BundleKt.bundleOf(new Pair<>("EXTRA_ARG_INFO", info.toJson())));
					DialogHelper.show(manager, dialog);
				}
				break;
			}
			default: {
				SongsFragment fragment = (SongsFragment) target;
				List list = (List) p;
				// Any mode other than 0, 1 and 3 lands here and expects target to be a
				// SongsFragment.
				fragment.updateSongs(list, true);
				break;
			}
		}
	}
}
