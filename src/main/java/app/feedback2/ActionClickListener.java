/*
 * Handles clicks for two unrelated screens, and kind decides which one. Any nonzero kind treats
 * payload and owner as a top-track adapter and one of its row holders, runs an ActionHandler for
 * them through BackgroundRunner and logs a Library event. Kind 0 treats them as a log suffix
 * string and a FeedbackAskDialogFragment: it logs a "not really" answer, launches AppRater and
 * dismisses the dialog. A payload or owner of the wrong type for its kind makes the casts throw
 * ClassCastException.
 */
package app.feedback2;

import android.view.View;

import util.disposable.BackgroundRunner;

import kotlin.jvm.internal.Intrinsics;

import app.playback.ActionHandler;

import app.ui.listeners.BaseBottomSheetDialog;

import app.util2.AppLogger;

import musicplayer.mp3player.playmusic.view.TopTrackComponentView;

import app.player.tasks.AppRater;

public final class ActionClickListener implements View.OnClickListener {
    public final int kind;
    public final Object payload;
    public final Object owner;

    public ActionClickListener(Object payload, Object owner, int kind) {
        this.kind = kind;
        this.payload = payload;
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        // Every kind other than 0 takes this branch, not only one specific value.
        if (this.kind != 0) {
            TopTrackComponentView.TrackAdapter.TrackViewHolder holder =
                    (TopTrackComponentView.TrackAdapter.TrackViewHolder) this.owner;
            int flags = TopTrackComponentView.TrackAdapter.defaultValue;
            Intrinsics.checkNotNullParameter((TopTrackComponentView.TrackAdapter) this.payload, "this$0");
            Intrinsics.checkNotNullParameter(holder, "this$1");
            BackgroundRunner.run((ActionHandler) new ActionHandler((Object) (TopTrackComponentView.TrackAdapter) this.payload,
                    (Object) holder, 4));
            AppLogger.logEvent("Library", "Foryou_Most_Play");
            return;
        }
        String str = (String) this.payload;
        FeedbackAskDialogFragment feedbackAskDialogFragment = (FeedbackAskDialogFragment) this.owner;
        int flag = FeedbackAskDialogFragment.DEFAULT_FLAG;
        Intrinsics.checkNotNullParameter(str, "$temp");
        Intrinsics.checkNotNullParameter((BaseBottomSheetDialog) feedbackAskDialogFragment, "this$0");
        // For example, a payload of "X" logs "AskRateX_NotReally".
        AppLogger.logEvent("Feedback", "AskRate" + str + "_NotReally");
        // AppRater gets the clicked view's context, and the dialog is dismissed only after it is
        // launched.
        AppRater.launch(view.getContext());
        ((BaseBottomSheetDialog) feedbackAskDialogFragment).dismiss();
    }
}
