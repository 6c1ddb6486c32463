package clicks;

import android.view.View;

import androidx.core.os.BundleKt;

import app.util2.AppLogger;
import audio.DialogHelper;
import kotlin.Pair;
import lyrics.LyricsFeedbackDialog;
import lyrics.LyricsFragment;

/** The lyrics page's feedback button asks whether the matched lyrics are right. */
public final class FeedbackClickListener implements View.OnClickListener {
    public final LyricsFragment fragment;
    public final int kind;

    public FeedbackClickListener(LyricsFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        AppLogger.logEvent("Lyrics", "Feedback");
        LyricsFeedbackDialog dialog = new LyricsFeedbackDialog();
        dialog.setArguments(BundleKt.bundleOf(new Pair<>("song", fragment.getSong())));
        DialogHelper.show(fragment.getChildFragmentManager(), dialog);
    }
}
