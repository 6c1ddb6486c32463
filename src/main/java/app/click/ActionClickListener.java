/*
 * Dispatches a click to one of six behaviours picked by an integer action code, each of which
 * casts the stored target to a specific screen or dialog type. Codes 0 to 4 have their own
 * branches, and every other value falls to the default branch. The target must be of the type that
 * branch expects, or the cast throws ClassCastException when the view is clicked. Several branches
 * log an analytics event through AppLogger before or after their UI work.
 */
package app.click;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import util.disposable.BackgroundRunner;

import app.config.UiCallback;

import dev.android.player.business.service.equalizer.EqualizerActivity;

import audio.DialogHelper;

import app.permission.ImagePickerHelper;

import deletedialog.DeleteRetryDialog;
import musicplayer.mp3player.playmusic.business.delete.DeleteSongPresenterCompat;
import musicplayer.mp3player.playmusic.ui.settings.debug.DebugActivity;

import app.nowplaying.NowPlayingFragment;

import app.permission2.PermissionDeniedDialog;

import app.playlist.PlaylistHeaderView;
import app.playlist.SaveQueueRunnable;

import app.edit.EditArtistFragment;

import splash.TermsServiceFragment;

import app.util2.AppLogger;

public final class ActionClickListener implements View.OnClickListener {
    /**
     * Chooses the switch branch and so fixes the type the target must have; for example, code 2
     * requires a NowPlayingFragment, and 7 behaves like any other unknown code and requires a
     * TermsServiceFragment.
     */
    public final int action;
    public final Object target;

    public ActionClickListener(Object obj, int i) {
        this.action = i;
        this.target = obj;
    }

    @Override
    public final void onClick(View v) {
        switch (this.action) {
            case 0: {
                DeleteRetryDialog dialog = (DeleteRetryDialog) this.target;
                AppLogger.logEvent("Delete", "PartFailed_Allow");
                DeleteCallback callback = dialog.getCallback();
                // A non-null callback must be a DeleteSongPresenterCompat.DeleteDialogCallback, or
                // the cast fails.
                if (callback != null) {
                    ((DeleteSongPresenterCompat.DeleteDialogCallback) callback).onPermissionAllowed();
                }
                // The dialog is dismissed whether or not a callback was attached.
                dialog.dismiss();
                return;
            }
            case 1: {
                Fragment fragment = (EditArtistFragment) this.target;
                FragmentActivity activity = fragment.getActivity();
                // The picker result is routed through a UiCallback that holds the fragment
                // together with code 5.
                new ImagePickerHelper(activity, null).launchPicker(new UiCallback(fragment, 5));
                return;
            }
            case 2: {
                Fragment fragment = (NowPlayingFragment) this.target;
                fragment.startActivity(new Intent(fragment.getActivity(), EqualizerActivity.class));
                AppLogger.logEvent("FullScreen_Song", "Equalizer");
                return;
            }
            case 3: {
                PlaylistHeaderView header = (PlaylistHeaderView) this.target;
                AppLogger.logEvent("Song_Details", "Shuffle");
                // The queue work runs through BackgroundRunner instead of inside the click
                // handler, and true is passed on to SaveQueueRunnable.
                BackgroundRunner.execute(new SaveQueueRunnable(header, true));
                return;
            }
            case 4: {
                FragmentActivity activity = (DebugActivity) this.target;
                FragmentManager supportFragmentManager = activity.getSupportFragmentManager();
                // The dialog is shown only when a fragment manager is available; otherwise the
                // click does nothing.
                if (supportFragmentManager != null) {
                    DialogHelper.show(supportFragmentManager, new PermissionDeniedDialog());
                }
                return;
            }
            default: {
                // Reached for any code outside 0 to 4.
                TermsServiceFragment fragment = (TermsServiceFragment) this.target;
                AppLogger.logEvent("Policy", "Policy_Start");
                fragment.onStartClicked();
                return;
            }
        }
    }
}
