/*
 * Routes a click to one of four behaviours by an integer action code, casting the stored target to
 * the type that branch needs. Code 0 ends a pending song delete through the shared result subject,
 * 1 opens the sleep timer, and 2 clears or dismisses the search field. Every other code shows the
 * permission-denied dialog without tips from the debug screen. A target of the wrong type fails
 * its cast at click time.
 */
package app.click;

import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import viewbinding.SearchBinding;

import audio.DialogHelper;

import musicplayer.mp3player.playmusic.business.delete.DeleteResult;
import musicplayer.mp3player.playmusic.business.delete.DeleteSongPresenterCompat;
import musicplayer.mp3player.playmusic.ui.search.SearchActivity;
import musicplayer.mp3player.playmusic.ui.settings.debug.DebugActivity;

import app.nowplaying.NowPlayingFragment;

import app.permission2.PermissionDeniedNoTipsDialog;

import io.reactivex.rxjava3.subjects.PublishSubject;

import sleeptimer.SleepTimerHelper;

import app.util2.AppLogger;
import app.util2.ViewHelper;

public final class OptionClickListener implements View.OnClickListener {
    public final int action;
    public final Object target;

    public OptionClickListener(Object obj, int i) {
        this.action = i;
        this.target = obj;
    }

    @Override
    public final void onClick(View v) {
        int i = this.action;
        switch (i) {
            case 0: {
                DeleteSongDialog dialog = (DeleteSongDialog) this.target;
                // The listener is checked only for presence, and the delete stream is completed
                // instead of calling it.
                DeleteSongDialog.DeleteConfirmListener callback = dialog.getListener();
                // Completion runs only when the dialog has a callback, but the callback itself is
                // not called. The result subject is shared and static and is skipped when null.
                if (callback != null) {
                    // completes the pending delete request
                    PublishSubject<DeleteResult> emitter = DeleteSongPresenterCompat.songSubject;
                    if (emitter != null) {
                        emitter.onComplete();
                    }
                }
                // Dismissal happens even when no listener is set or the subject is null.
                dialog.dismiss();
                return;
            }
            case 1: {
                NowPlayingFragment fragment = (NowPlayingFragment) this.target;
                AppLogger.logEvent("FullScreen_Song", "SleepTimer");
                SleepTimerHelper.show(fragment);
                return;
            }
            case 2: {
                SearchActivity activity = (SearchActivity) this.target;
                SearchBinding binding = activity.binding;
                // The clear button works in two steps: with text "abc" the first tap empties the
                // field, and a tap on the now empty field hides the keyboard.
                boolean empty = TextUtils.isEmpty(binding.searchInput.getText());
                if (empty) {
                    ViewHelper.hideKeyboard(binding.searchInput);
                } else {
                    binding.searchInput.setText("");
                }
                // The Clear event is logged on both paths, including the one that only hides the
                // keyboard.
                AppLogger.logEvent("Search", "Clear");
                return;
            }
            default: {
                // Reached for any code other than 0, 1 or 2.
                FragmentActivity activity = (DebugActivity) this.target;
                FragmentManager supportFragmentManager = activity.getSupportFragmentManager();
                if (supportFragmentManager != null) {
                    DialogHelper.show(supportFragmentManager, new PermissionDeniedNoTipsDialog());
                }
                return;
            }
        }
    }
}
