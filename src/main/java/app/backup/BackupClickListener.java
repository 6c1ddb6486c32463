package app.backup;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import callback.ActivityCallback;

import com.google.android.gms.internal.ads.gy;

import dev.android.player.framework.data.model.BackupInfo;

import functions.DefaultActions;
import reactive.operators.FileUriObservable;
import app.velvetec.AppUtils;
import stream.StreamDefaults;
import unnamed.LogHelper;

public final class BackupClickListener implements View.OnClickListener {
    public final BackupInfoDialog fragment;
    public final BackupInfo info;

    public BackupClickListener(BackupInfoDialog fragment, BackupInfo backupInfo) {
        this.fragment = fragment;
        this.info = backupInfo;
    }

    @Override
    public final void onClick(View view) {
        final BackupInfoDialog dialog = this.fragment;
        final BackupInfo backupInfo = this.info;
        int dialogState = BackupInfoDialog.DEFAULT_STATE;
        gy.h(dialog, "this$0");
        gy.h(backupInfo, "$info");
        // The restore reads from the same kind of backup, manual or automatic, that this dialog
        // describes.
        final boolean isManualBackup = backupInfo.isManualBackup;
        FragmentActivity activity = dialog.C();
        // Without an activity no restore starts, but dialog.i1() still runs in either case.
        if (activity != null) {
            RestoreBackupTask task = new RestoreBackupTask(activity, isManualBackup);
            int defaultValue = StreamDefaults.DEFAULT_VALUE;
            AppUtils.bindToFragmentActivity(LogHelper.fetchFirst(new FileUriObservable<>(task), "this.compose(RxIOMainCompose())")
                    .m(new RestoreResultConsumer(isManualBackup, activity), new ActivityCallback(activity, 2), DefaultActions.EMPTY), dialog);
        }
        dialog.i1();
    }
}
