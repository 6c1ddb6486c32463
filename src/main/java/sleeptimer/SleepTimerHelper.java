package sleeptimer;

import androidx.fragment.app.Fragment;

import app.library.CursorMapper;
import app.sleeptimer.SleepTimerResetDialog;
import app.sleeptimer.SleepTimerSettingDialog;
import audio.DialogHelper;

/**
 * Opens the sleep timer sheet over a fragment: while the service's timer runs (it has time left),
 * the reset sheet with the countdown; otherwise the setting sheet.
 */
public final class SleepTimerHelper {
    private SleepTimerHelper() {
    }

    public static void show(Fragment fragment) {
        if ((Long) CursorMapper.SYNC_CHECK.apply(0L) > 0) {
            DialogHelper.showDialog(fragment.getChildFragmentManager(), new SleepTimerResetDialog());
            return;
        }
        SleepTimerSettingDialog.Companion.show(fragment.getChildFragmentManager(), false);
    }
}
