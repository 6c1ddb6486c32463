package app.sleeptimer;

import android.view.View;
import android.widget.toast.ToastCompat;

import kotlin.jvm.internal.Intrinsics;

/** The reset sheet's End button (cut from ClickDispatcher, kind 0). */
public final class ResetEndClick implements View.OnClickListener {
    public final Object target;

    public ResetEndClick(Object paramObject) {
        this.target = paramObject;
    }

    @Override
    public final void onClick(View view) {
            // Sleep timer reset: logs Timer_End, shows the timer-off toast, queues a background
            // task that cancels the timer (time 0), then hands control back to the dialog.
                final SleepTimerResetDialog dialog = (SleepTimerResetDialog) target;

                int i = SleepTimerResetDialog.REQUEST_CODE;
                Intrinsics.checkNotNullParameter(dialog, "this$0");
                app.util2.AppLogger.logEvent("SleepTimer", "Timer_End");
                ToastCompat.b(dialog.requireContext(), musicplayer.mp3player.playmusic.R.string.timer_turn_off).i();
                util.disposable.BackgroundRunner.run(new RemoteSetTimeTask(0L));
                dialog.dismiss();
    }
}
