/*
 * Builds an alert dialog whose view is a vertical row container, then loads the backup list
 * through an Rx chain and hands the result to CallbackDispatcher kind 5 with this dialog.
 * loadBackupInfos is the chain's only data source. The composite disposable ties that load to the
 * fragment, so onDestroy ends it.
 */
package app.dialogs;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import androidx.viewbinding.ViewBindings;

import app.backup.PlaylistBackup;
import app.backup.BackupClickListener;
import app.rx.util.RxIOMainCompose;
import app.util2.ResultUtils;

import dev.android.player.framework.data.model.BackupInfo;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.internal.functions.Functions;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import kotlin.jvm.internal.Intrinsics;

/**
 * The Playlists page's restore dialog: one row per backup found (manual, then automatic) with its
 * date and counts; tapping a row restores that backup's playlists and closes the dialog.
 */
public final class RestorePlaylistDialog extends DialogFragment {

    /** The rows' container. */
    public LinearLayout container;

    public static final int DEFAULT_STATE = 0;

    /**
     * Holds the backup-load subscription so that onDestroy can cancel it if it is still pending.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The container exists before the load subscribes, so it is ready whenever the loaded list
        // arrives.
        container = new LinearLayout(requireContext());
        container.setOrientation(LinearLayout.VERTICAL);
        // fromCallable defers loadBackupInfos until subscription, so no backup is read here;
        // errors go to RxJava's default missing-handler consumer.
        disposables.add(Observable.fromCallable(this::loadBackupInfos).compose(new RxIOMainCompose<>())
                .subscribe(new app.di.CallbackDispatcher(this, 5), Functions.ON_ERROR_MISSING));
        // The cancel button has no listener, so tapping it only dismisses the dialog.
        return new AlertDialog.Builder(requireContext())
                .setTitle(musicplayer.mp3player.playmusic.R.string.menu_restore_playlists)
                .setView(container)
                .setNegativeButton(android.R.string.cancel, null)
                .create();
    }

    @Override
    public void onDestroy() {
        // Disposing before super ends a pending load, so no result arrives after the fragment is
        // gone.
        disposables.dispose();
        super.onDestroy();
    }

    /** Kind 0 of app.backup.BackupInfoLoader, moved out of it: the backups found. */
    public List<BackupInfo> loadBackupInfos() {
         RestorePlaylistDialog backupFragment = this;
         // The flag true is read first, then false. A null result means that backup is absent and
         // it is skipped, so with only the second present the list has one entry.
         BackupInfo primaryInfo = PlaylistBackup.readBackupInfo(backupFragment.getContext(), true);
         BackupInfo secondaryInfo = PlaylistBackup.readBackupInfo(backupFragment.getContext(), false);
         ArrayList infos = new ArrayList();
         if (primaryInfo != null) {
            infos.add(primaryInfo);
         }

         if (secondaryInfo != null) {
            infos.add(secondaryInfo);
         }

         // The list is empty when neither read finds a backup.
         return infos;
    }
}
