/*
 * A second shared click listener, in which type picks both the branch and the class that target is
 * cast to. Type 0 ends the sleep timer from its reset dialog, and 1 logs and dismisses the lyrics
 * search screen. Type 2 sends a binder-died broadcast from the debug activity. Any other value
 * runs a PlayFeaturedTask for a featured item through BackgroundRunner and logs the play.
 */
package app.sleeptimer;

import android.content.Intent;
import android.view.View;
import android.widget.toast.ToastCompat;

import kotlin.jvm.internal.Intrinsics;

public final class ClickDispatcher implements android.view.View.OnClickListener {
    public final int type;
    public final Object target;

    public ClickDispatcher(Object paramObject, int paramInt) {
        this.type = paramInt;
        this.target = paramObject;
    }

    @Override
    public final void onClick(View view) {
        switch (type) {
            // Sleep timer reset: logs Timer_End, shows the timer-off toast, queues a background
            // task that cancels the timer (time 0), then hands control back to the dialog.
            case 0: {
                final SleepTimerResetDialog dialog = (SleepTimerResetDialog) target;

                int i = SleepTimerResetDialog.REQUEST_CODE;
                Intrinsics.checkNotNullParameter(dialog, "this$0");
                app.util2.AppLogger.logEvent("SleepTimer", "Timer_End");
                ToastCompat.b(dialog.requireContext(), musicplayer.mp3player.playmusic.R.string.timer_turn_off).i();
                util.disposable.BackgroundRunner.run(app.events.SingletonCallback.KIND_7);
                dialog.dismiss();
                return;
            }
            case 1: {
                final lyrics.LyricsSearchFragment dialog = (lyrics.LyricsSearchFragment) this.target;
                final int i = lyrics.LyricsSearchFragment.defaultZero;
                Intrinsics.checkNotNullParameter(dialog, "this$0");
                app.util2.AppLogger.logEvent("Lyrics_Import", "Search_Discard");
                // This branch only logs Search_Discard and dismisses; nothing else is done with
                // the search.
                dialog.dismiss();
                return;
            }
            case 2: {
                final musicplayer.mp3player.playmusic.ui.settings.debug.DebugActivity activity = (musicplayer.mp3player.playmusic.ui.settings.debug.DebugActivity) this.target;

                int i = musicplayer.mp3player.playmusic.ui.settings.debug.DebugActivity.DEFAULT_INT;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                final Intent intent = new Intent("musicplayer.mp3player.playmusic.Binder.Died");
                // setPackage limits delivery to components in this app's own package.
                intent.setPackage(activity.getPackageName());
                activity.sendBroadcast(intent);
                return;
            }
            default: {
                final musicplayer.mp3player.playmusic.view.FeaturedComponentView.FeaturedAdapter.ItemViewHolder listener = (musicplayer.mp3player.playmusic.view.FeaturedComponentView.FeaturedAdapter.ItemViewHolder) this.target;
                // The holder's outer adapter is read here and passed, together with the holder, to
                // the task. The analytics event is logged after the task is handed to
                // BackgroundRunner.
                final musicplayer.mp3player.playmusic.view.FeaturedComponentView.FeaturedAdapter listener2 = listener.outer;
                util.disposable.BackgroundRunner.run(new app.widget.PlayFeaturedTask(listener2, listener));
                app.util2.AppLogger.logEvent("Library", "Foryou_Featured_Play");
                return;
            }
        }
    }
}
