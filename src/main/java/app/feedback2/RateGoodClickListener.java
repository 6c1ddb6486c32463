/*
 * Handles the positive answer in the feedback ask dialog. It logs the answer, asks MusicStore to
 * show its rate dialog and then dismisses the fragment that holds this listener.
 */
package app.feedback2;

import app.music.store.MusicStore;

import android.content.Context;
import android.view.View;

import kotlin.jvm.internal.Intrinsics;

import app.ui.listeners.BaseBottomSheetDialog;

import app.util2.AppLogger;

/**
 * Logs "AskRate" + temp + "_Good", so temp "X" gives "AskRateX_Good". The rate dialog is opened
 * with the clicked view's context before the fragment is dismissed.
 */
public final class RateGoodClickListener implements View.OnClickListener {
    public final String temp;
    public final FeedbackAskDialogFragment fragment;

    public RateGoodClickListener(String temp, FeedbackAskDialogFragment fragment) {
        this.temp = temp;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        String str = this.temp;
        BaseBottomSheetDialog fragment = this.fragment;
        int flag = FeedbackAskDialogFragment.DEFAULT_FLAG;
        // Both null checks throw before anything is logged or shown.
        Intrinsics.checkNotNullParameter(str, "$temp");
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        AppLogger.logEvent("Feedback", "AskRate" + str + "_Good");
        // The context is taken from the clicked view, not the fragment, so it is read before the
        // dismiss below.
        Context context = view.getContext();
        Intrinsics.checkNotNullExpressionValue(context, "it.context");
        MusicStore.showRateDialog(MusicStore.INSTANCE, context, false, true, 2);
        fragment.dismiss();
    }
}
