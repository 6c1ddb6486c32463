/*
 * Restores the chosen backup when an entry in RestorePlaylistDialog is clicked: a
 * RestoreBackupTask for the entry's manual or automatic backup is wrapped in an Observable, its
 * result goes to RestoreResultListener, and the dialog is then dismissed.
 */
package app.backup;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import io.reactivex.rxjava3.internal.functions.Functions;

import kotlin.jvm.internal.Intrinsics;

import dev.android.player.framework.data.model.BackupInfo;

import app.dialogs.RestorePlaylistDialog;
import io.reactivex.rxjava3.internal.operators.observable.ObservableFromCallable;
import app.velvetec.AppUtils;
import unnamed.LogHelper;

public final class BackupClickListener implements View.OnClickListener {
    public final RestorePlaylistDialog fragment;
    public final BackupInfo info;

    public BackupClickListener(RestorePlaylistDialog fragment, BackupInfo backupInfo) {
        this.fragment = fragment;
        this.info = backupInfo;
    }

    @Override
    public final void onClick(View view) {
        final RestorePlaylistDialog dialog = this.fragment;
        final BackupInfo backupInfo = this.info;
        int dialogState = RestorePlaylistDialog.DEFAULT_STATE;
        Intrinsics.checkNotNullParameter(dialog, "this$0");
        Intrinsics.checkNotNullParameter(backupInfo, "$info");
        // The same flag goes to both the task and the result listener, so both deal with the same
        // kind of backup.
        final boolean isManualBackup = backupInfo.isManualBackup;
        FragmentActivity activity = dialog.getActivity();
        // Without an activity no restore starts, but dialog.dismiss() still runs in either case.
        if (activity != null) {
            RestoreBackupTask task = new RestoreBackupTask(activity, isManualBackup);
            // ObservableFromCallable runs the task only once the chain is subscribed, so the
            // restore starts at this subscribe call; the resulting Disposable is handed with the
            // activity to AppUtils.bindToFragmentActivity.
            AppUtils.bindToFragmentActivity(LogHelper.fetchFirst(new ObservableFromCallable<>(task), "this.compose(RxIOMainCompose())")
                    .subscribe(new RestoreResultListener(isManualBackup, activity), Functions.ON_ERROR_MISSING, Functions.EMPTY_ACTION), activity);
        }
        dialog.dismiss();
    }
}
