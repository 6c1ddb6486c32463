package app.ui.listeners;

import android.view.View;

import app.feedback.FeedbackFragment;

import databinding.FeedbackFragmentFeedbackBinding;

import feedback2.FeedbackConfig;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import ads.callback.AdSource;

/** Kind 1 of the merged ClickListener (target FeedbackFragment: submit), moved out. */
public final class FeedbackSubmitListener implements View.OnClickListener {
    public final Object target;

    public FeedbackSubmitListener(Object obj) {
        this.target = obj;
    }

    @Override
    public final void onClick(View view) {
        Object obj = this.target;
                FeedbackFragment feedbackFragment = (FeedbackFragment) obj;
                Intrinsics.checkNotNullParameter(feedbackFragment, "this$0");
                // Every exception in this branch is printed and swallowed, so a failed submit
                // leaves the screen unchanged.
                try {
                    FeedbackFragmentFeedbackBinding settingsBinding = feedbackFragment.binding;
                    Intrinsics.checkNotNull(settingsBinding);
                    String text = settingsBinding.feedbackInput.getText().toString();
                    AdSource adSource = feedbackFragment.host;
                    // With no host set, the click does nothing.
                    if (adSource != null) {
                        List<String> paths = feedbackFragment.getPhotosAdapter().paths;
                        FeedbackConfig feedbackConfig = feedbackFragment.config;
                        if (feedbackConfig != null) {
                            adSource.notifyChanged(text, paths, feedbackConfig.items);
                            return;
                        } else {
                            // A missing config raises here and is caught below, so nothing is
                            // submitted.
                            Intrinsics.throwUninitializedPropertyAccessException("config");
                            throw null;
                        }
                    }
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
    }
}
