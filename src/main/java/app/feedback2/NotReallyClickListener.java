package app.feedback2;

import android.view.View;

import app.player.tasks.AppRater;
import app.ui.listeners.BaseBottomSheetDialog;
import app.util2.AppLogger;
import kotlin.jvm.internal.Intrinsics;

/**
 * Kind 0 of {@link ActionClickListener}, moved out of it so FeedbackAskDialogFragment does not
 * wait for the For You page it also serves: the ask's "Not really" button.
 */
public final class NotReallyClickListener implements View.OnClickListener {
    public final Object payload;
    public final Object owner;

    public NotReallyClickListener(Object payload, Object owner) {
        this.payload = payload;
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        String str = (String) this.payload;
        FeedbackAskDialogFragment feedbackAskDialogFragment = (FeedbackAskDialogFragment) this.owner;
        int flag = FeedbackAskDialogFragment.DEFAULT_FLAG;
        Intrinsics.checkNotNullParameter(str, "$temp");
        Intrinsics.checkNotNullParameter((BaseBottomSheetDialog) feedbackAskDialogFragment, "this$0");
        // The event name embeds the tag, so tag "X" logs "AskRateX_NotReally".
        AppLogger.logEvent("Feedback", "AskRate" + str + "_NotReally");
        AppRater.launch(view.getContext());
        ((BaseBottomSheetDialog) feedbackAskDialogFragment).dismiss();
    }
}
