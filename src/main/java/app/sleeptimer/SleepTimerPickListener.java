/*
 * A time-pick listener for the sleep timer setting dialog. It enables the dialog's set button only
 * when the picked time is above zero.
 */
package app.sleeptimer;

import kotlin.jvm.internal.Intrinsics;

import viewbinding.DialogSleeptimerSettingBinding;

import musicplayer.mp3player.playmusic.business.timer.SleepTimerTimePick;

public final class SleepTimerPickListener implements SleepTimerTimePick.OnTimePickListener {
    public final SleepTimerSettingDialog owner;

    @Override
    public void onTimeSet(long j) {
        final SleepTimerSettingDialog dialog = this.owner;
        boolean z = false;

        // Zero and negative picks both leave the button disabled: a pick of 0 gives false, and a
        // pick of 1 gives true.
        if (j > 0) {
            z = true;
        }
        final DialogSleeptimerSettingBinding binding = dialog.binding;
        // The binding is read on every pick, so picks must arrive while the view binding exists.
        Intrinsics.checkNotNull(binding);
        dialog.setButtonEnabled(z, binding.btnSet);
    }

    public SleepTimerPickListener(SleepTimerSettingDialog sleepTimerSettingDialog) {
        this.owner = sleepTimerSettingDialog;
    }
}
