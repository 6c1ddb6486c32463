package app.ui.components;

import android.app.Activity;
import android.view.View;

import app.feedback2.FeedbackAskHelper;
import app.util2.AppLogger;
import nativeads.NativeCardAdManager;

/**
 * The exit dialog's kind (Leave) of app.ringtone.ViewActionListener, moved out of it so
 * ExitDialogFragment does not wait for the other screens app.ringtone.ViewActionListener serves.
 */
public final class ViewActionListener implements View.OnClickListener {
    public final Object owner;   // captured `this`
    public final int actionId;

    public ViewActionListener(Object owner, int actionId) {
        this.actionId = actionId;
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        int action = this.actionId;
        switch (action) {
            default :
                ExitDialogFragment exitDialogFragment = (ExitDialogFragment) this.owner;
                // Ad readiness is read before release, at the moment of the click.
                AppLogger.logEvent("Exit", NativeCardAdManager.instance.isAdReady() ? "Exit_Click(Ad)" : "Exit_Click(NoAd)");
                NativeCardAdManager.release(exitDialogFragment.getActivity());
                // The next start may ask whether the user likes the app (FeedbackAskCheck from exit).
                FeedbackAskHelper.INSTANCE.getPrefs().edit().putBoolean("IS_APP_EXIT", true).apply();
                exitDialogFragment.dismiss();
                // The activity is fetched again after dismiss, and finish is skipped when the
                // fragment is no longer attached.
                Activity activity = exitDialogFragment.getActivity();
                if (activity != null) {
                    activity.finish();
                }
                return;
        }
    }
}
