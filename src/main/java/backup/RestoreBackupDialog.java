package backup;

import android.app.Dialog;
import android.content.res.Resources;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import app.backup.BackupCallable;
import app.di.CallbackAdapter;
import app.rx.util.RxIOMainCompose;

import dev.android.player.framework.data.model.BackupInfo;

import io.reactivex.rxjava3.core.Observable;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import musicplayer.mp3player.playmusic.R;

/**
 * Shown by the Playlists page's backup menu when a manual backup exists (its BackupInfo JSON under
 * EXTRA_ARG_INFO): its date and counts, and a button that backs up again over it.
 */
public final class RestoreBackupDialog extends DialogFragment {

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        BackupInfo info = BackupInfo.fromJson(requireArguments().getString("EXTRA_ARG_INFO"));
        Resources resources = getResources();
        String message = resources.getString(R.string.manual_backups) + ", "
                + new SimpleDateFormat("MMM d, yyyy", Locale.getDefault()).format(new Date(info.time)) + "\n"
                + resources.getQuantityString(R.plurals.NPlaylist, info.count, info.count) + ", "
                + resources.getQuantityString(R.plurals.songs, info.totals, info.totals);
        return new AlertDialog.Builder(requireContext())
                .setTitle(R.string.menu_backup_playlists)
                .setMessage(message)
                .setPositiveButton(R.string.backup_again, (dialog, which) -> backUp())
                .setNegativeButton(android.R.string.cancel, null)
                .create();
    }

    /** Backs up again in the background; the outcome is a toast. */
    private void backUp() {
        CallbackAdapter toast = new CallbackAdapter(requireContext().getApplicationContext(), 4);
        Observable.fromCallable(new BackupCallable(requireActivity())).compose(new RxIOMainCompose<>())
                .subscribe(toast, error -> toast.accept(false));
    }
}
