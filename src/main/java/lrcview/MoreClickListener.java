package lrcview;

import android.view.View;

import app.util2.AppLogger;
import audio.DialogHelper;
import lyrics.LyricsFragment;
import lyrics.LyricsMoreDialog;

/** The lyrics page's more button opens its options sheet. */
public final class MoreClickListener implements View.OnClickListener {
    public final LyricsFragment fragment;
    public final int kind;

    public MoreClickListener(LyricsFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        AppLogger.logEvent("Lyrics", "More");
        DialogHelper.show(fragment.getChildFragmentManager(), new LyricsMoreDialog());
    }
}
