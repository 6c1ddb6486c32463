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

    private final CompositeDisposable disposables = new CompositeDisposable();

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        container = new LinearLayout(requireContext());
        container.setOrientation(LinearLayout.VERTICAL);
        disposables.add(Observable.fromCallable(this::loadBackupInfos).compose(new RxIOMainCompose<>())
                .subscribe(this::showBackups, Functions.ON_ERROR_MISSING));
        return new AlertDialog.Builder(requireContext())
                .setTitle(musicplayer.mp3player.playmusic.R.string.menu_restore_playlists)
                .setView(container)
                .setNegativeButton(android.R.string.cancel, null)
                .create();
    }

    @Override
    public void onDestroy() {
        disposables.dispose();
        super.onDestroy();
    }

    /** Kind 0 of app.backup.BackupInfoLoader, moved out of it: the backups found. */
    public List<BackupInfo> loadBackupInfos() {
         RestorePlaylistDialog backupFragment = this;
         // Both variants of the backup info are read. A null from either is dropped, so the list
         // holds zero, one or two entries, in that order.
         BackupInfo primaryInfo = PlaylistBackup.readBackupInfo(backupFragment.getContext(), true);
         BackupInfo secondaryInfo = PlaylistBackup.readBackupInfo(backupFragment.getContext(), false);
         ArrayList infos = new ArrayList();
         if (primaryInfo != null) {
            infos.add(primaryInfo);
         }

         if (secondaryInfo != null) {
            infos.add(secondaryInfo);
         }

         return infos;
    }

    /** Kind 5 of app.di.CallbackDispatcher, moved out of it: a row per backup, or "no backup". */
    public void showBackups(List<BackupInfo> list) {
                RestorePlaylistDialog restoreFragment = this;
                Intrinsics.checkNotNullParameter(restoreFragment, "this$0");
                // Empty list: one centred "no backup" message is appended, but only when the
                // container exists. The same value from dpToPx(10) pads all four sides.
                if (list.isEmpty()) {
                    LinearLayout linearLayout = restoreFragment.container;
                    if (linearLayout != null) {
                        TextView textView = new TextView(linearLayout.getContext());
                        textView.setText(musicplayer.mp3player.playmusic.R.string.no_backup);
                        textView.setTextSize(14.0f);
                        textView.setTextColor(ContextCompat.getColor(linearLayout.getContext(), musicplayer.mp3player.playmusic.R.color.txt_color_secondary));
                        int e = ResultUtils.dpToPx(10);
                        textView.setPadding(e, e, e, e);
                        textView.setGravity(17);
                        // MATCH_PARENT width and WRAP_CONTENT height, centred horizontally.
                        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(-1, -2);
                        layoutParams.gravity = 1;
                        linearLayout.addView(textView, layoutParams);
                        return;
                    }
                    return;
                }
                // Nothing here clears earlier children, so every delivery appends another set of
                // rows.
                for (BackupInfo backupInfo : list) {
                    LinearLayout linearLayout2 = restoreFragment.container;
                    boolean isManualBackup = backupInfo.isManualBackup;
                    View inflate = LayoutInflater.from(restoreFragment.requireContext()).inflate(musicplayer.mp3player.playmusic.R.layout.menu_playlist_restore_item, (ViewGroup) linearLayout2, false);
                    // The row is attached before its children are checked. When a child is
                    // missing, the exception below is thrown with the row already in the
                    // container.
                    linearLayout2.addView(inflate);
                    // i3 always holds the id of the last child looked up, so the exception names
                    // the exact view that was missing.
                    int i3 = musicplayer.mp3player.playmusic.R.id.item_date;
                    TextView textView2 = (TextView) ViewBindings.findChildViewById(inflate, musicplayer.mp3player.playmusic.R.id.item_date);
                    if (textView2 != null) {
                        i3 = musicplayer.mp3player.playmusic.R.id.item_detail;
                        TextView textView3 = (TextView) ViewBindings.findChildViewById(inflate, musicplayer.mp3player.playmusic.R.id.item_detail);
                        if (textView3 != null) {
                            i3 = musicplayer.mp3player.playmusic.R.id.item_title;
                            TextView textView4 = (TextView) ViewBindings.findChildViewById(inflate, musicplayer.mp3player.playmusic.R.id.item_title);
                            if (textView4 != null) {
                                ConstraintLayout constraintLayout = (ConstraintLayout) inflate;
                                textView4.setText(isManualBackup ? musicplayer.mp3player.playmusic.R.string.manual_backups : musicplayer.mp3player.playmusic.R.string.auto_backups);
                                // The date is formatted in the device's default locale, month
                                // abbreviated.
                                textView2.setText(new SimpleDateFormat("MMM d, yyyy", Locale.getDefault()).format(new Date(backupInfo.time)));
                                // Detail line is the playlist count and the song total, joined by
                                // ", ".
                                textView3.setText(restoreFragment.requireContext().getResources().getQuantityString(musicplayer.mp3player.playmusic.R.plurals.NPlaylist, backupInfo.count, backupInfo.count) + ", " + restoreFragment.requireContext().getResources().getQuantityString(musicplayer.mp3player.playmusic.R.plurals.songs, backupInfo.totals, backupInfo.totals));
                                constraintLayout.setOnClickListener(new BackupClickListener(restoreFragment, backupInfo));
                                continue;
                            }
                        }
                    }
                    String resourceName = inflate.getResources().getResourceName(i3);
                    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
                }
    }
}
