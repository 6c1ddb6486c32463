package app.feedback2;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

import app.player.tasks.AppRater;
import app.ui.listeners.BaseBottomSheetDialog;
import app.util2.AppLogger;

/**
 * Kind 0 of app.feedback2.ActionClickListener, moved out of it so FeedbackAskDialogFragment does
 * not wait for TopTrackComponentView, the other screen ActionClickListener serves: "Not really"
 * sends the user to feedback and closes the ask.
 */
public final class NotReallyClickListener implements View.OnClickListener {
    public final String temp;
    public final FeedbackAskDialogFragment fragment;

    public NotReallyClickListener(String temp, FeedbackAskDialogFragment fragment) {
        this.temp = temp;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        String str = this.temp;
        FeedbackAskDialogFragment feedbackAskDialogFragment = this.fragment;
        int flag = FeedbackAskDialogFragment.DEFAULT_FLAG;
        Intrinsics.checkNotNullParameter(str, "$temp");
        Intrinsics.checkNotNullParameter((BaseBottomSheetDialog) feedbackAskDialogFragment, "this$0");
        // The event name embeds the tag, so tag "X" logs "AskRateX_NotReally".
        AppLogger.logEvent("Feedback", "AskRate" + str + "_NotReally");
        AppRater.launch(view.getContext());
        ((BaseBottomSheetDialog) feedbackAskDialogFragment).dismiss();
    }
}
