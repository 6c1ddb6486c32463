package app.playlist;

import androidx.fragment.app.Fragment;

import app.backup.PlaylistBackup;

import dev.android.player.framework.data.model.BackupInfo;

import java.util.concurrent.Callable;

import kotlin.jvm.internal.Intrinsics;

/**
 * The playlist kind (the default) of album.ui.BackupCheckTask, moved out of it so PlaylistFragment
 * does not wait for the album page BackupCheckTask also serves: refreshes the automatic backup.
 */
public final class AutoBackupCheck implements Callable {

    public final Object owner;

    public AutoBackupCheck(Fragment owner) {
        this.owner = owner;
    }

    @Override
    public final Object call() {
                Fragment fragment = (Fragment) owner;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                BackupInfo backupInfo = PlaylistBackup.readBackupInfo(fragment.requireContext(), false);
                // A backup is written only when none can be read or the one read has expired.
                if (backupInfo == null || backupInfo.isExpired()) {
                    PlaylistBackup.backup(fragment.requireContext(), false);
                }
                return kotlin.Unit.INSTANCE;
    }
}
