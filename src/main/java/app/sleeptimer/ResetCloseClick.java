package app.sleeptimer;

import android.view.View;

import app.util2.AppLogger;
import kotlin.jvm.internal.Intrinsics;

/** The reset sheet's Close button (cut from ActionClickListener, kind 0). */
public final class ResetCloseClick implements View.OnClickListener {
    public final Object target;

    public ResetCloseClick(Object paramObject) {
        this.target = paramObject;
    }

    @Override
    public final void onClick(View view) {
                final SleepTimerResetDialog dialog = (SleepTimerResetDialog) target;

                int i = SleepTimerResetDialog.REQUEST_CODE;
                Intrinsics.checkNotNullParameter(dialog, "this$0");
                AppLogger.logEvent("SleepTimer", "Timer_Close");
                dialog.dismiss();
    }
}
