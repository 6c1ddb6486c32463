/*
 * A single View.OnClickListener type serves three screens, chosen by kind, with target cast to
 * match. Kind 0 dismisses a FocusLossDialog and logs a Cancel event. Kind 1 forwards the clicked
 * view to a stored Function1. Any other kind passes a DebugActivity and its
 * error_playing_file_error string to ToastCompat. The caller must pair kind and target correctly,
 * because a mismatch fails with a ClassCastException at click time.
 */
package audiofocus;

import android.app.Activity;
import android.view.View;
import android.widget.toast.ToastCompat;

import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.functions.Function1;

import app.ui.listeners.BaseBottomSheetDialog;

import musicplayer.mp3player.playmusic.R;
import musicplayer.mp3player.playmusic.ui.settings.debug.DebugActivity;

import app.sleeptimer.SleepTimerSettingDialog;

import app.util2.AppLogger;

public final class ClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public ClickListener(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.kind;
        if (i == 0) {
            BaseBottomSheetDialog focusLossDialog = (FocusLossDialog) this.target;
            int i2 = FocusLossDialog.DEFAULT_STATE;
            Intrinsics.checkNotNullParameter(focusLossDialog, "this$0");
            focusLossDialog.dismiss();
            // The event is logged after the dismiss, with Cancel as its action.
            AppLogger.logEvent("AudioFocus弹窗", "Cancel");
        } else if (i == 1) {
            Function1 function1 = (Function1) this.target;
            SleepTimerSettingDialog.Companion companion = SleepTimerSettingDialog.Companion;
            Intrinsics.checkNotNullParameter(function1, "$tmp0");
            function1.invoke(view);
        } else {
            Activity debugActivity = (DebugActivity) this.target;
            int i3 = DebugActivity.REQUEST_CODE;
            Intrinsics.checkNotNullParameter(debugActivity, "this$0");
            ToastCompat.f(debugActivity, false, debugActivity.getString(R.string.error_playing_file_error)).i();
        }
    }
}
