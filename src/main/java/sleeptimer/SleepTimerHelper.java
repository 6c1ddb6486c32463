package sleeptimer;

import androidx.fragment.app.Fragment;

import app.sleeptimer.SleepTimerSettingDialog;

/** Opens the sleep timer sheet over a fragment. */
public final class SleepTimerHelper {
    private SleepTimerHelper() {
    }

    public static void show(Fragment fragment) {
        SleepTimerSettingDialog.Companion.show(fragment.getChildFragmentManager(), false);
    }
}
