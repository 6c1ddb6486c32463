/*
 * An Action that saves a sleep timer time under the Time key in the dialog's preferences;
 * LoadValueCallable reads the same key back.
 */
package app.sleeptimer;

import kotlin.jvm.internal.Intrinsics;

import prefs.PrefsWrapper;
import io.reactivex.rxjava3.functions.Action;

public final class SaveTimeTask implements Action {
    public final SleepTimerSettingDialog owner;
    public final long time;

    @Override
    public final void run() {
        final SleepTimerSettingDialog dialog = this.owner;
        final long time = this.time;
                Intrinsics.checkNotNullParameter(dialog, "this$0");
        PrefsWrapper.Editor editor = (PrefsWrapper.Editor) dialog.getPrefs().edit();
        // The value goes both into the editor's own values map and into its delegate editor, and
        // apply() then writes the edit.
        editor.values.put("Time", time);
        editor.delegate.putLong("Time", time);
        editor.apply();
    }

    public SaveTimeTask(SleepTimerSettingDialog sleepTimerSettingDialog, long l) {
        this.owner = sleepTimerSettingDialog;
        this.time = l;
    }
}
