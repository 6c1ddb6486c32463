package app.playlist;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import app.backup.BackupCallable;
import audio.DialogHelper;
import backup.RestoreBackupDialog;
import lifecycle.DisposableBinder;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.internal.functions.Functions;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;
import io.reactivex.rxjava3.internal.operators.observable.ObservableFromCallable;

import androidx.core.os.BundleKt;

import dev.android.player.framework.data.model.BackupInfo;

import java.util.Optional;

import kotlin.Pair;

/**
 * Kind 3 of app.library.ResultRouter, moved out of it so the Playlists page's backup menu does not
 * wait for the other screens ResultRouter serves: with no manual backup yet it backs up now, else
 * it shows that backup in RestoreBackupDialog.
 */
public final class ManualBackupConsumer implements Consumer {
	public final Object target;

	public ManualBackupConsumer(Fragment target) {
		this.target = target;
	}

	@Override
	public void accept(Object p) {
				Fragment fragment = (Fragment) target;
				Optional optional = (Optional) p;
				BackupInfo info;
				if (optional.isPresent()) {
					info = (BackupInfo) optional.get();
				} else {
					info = null;
				}
				// An Optional never holds null, so this branch means the Optional was empty.
				if (info == null) {
					// no backup yet: back up in the background and report it on the main thread
					BackupCallable callable = new BackupCallable(fragment.requireActivity());
					Observable stream = new ObservableFromCallable<>(callable).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
					DisposableBinder.bind(stream.subscribe(new BackupResultToast(fragment.requireContext()), new BackupFailureToast(fragment), Functions.EMPTY_ACTION), fragment);
				} else {
					FragmentManager manager = fragment.getParentFragmentManager();
					RestoreBackupDialog dialog = new RestoreBackupDialog();
					// The info reaches the dialog in its arguments (as JSON) under the key EXTRA_ARG_INFO.
					dialog.setArguments(BundleKt.bundleOf(new Pair<>("EXTRA_ARG_INFO", info.toJson())));
					DialogHelper.show(manager, dialog);
				}
	}
}
