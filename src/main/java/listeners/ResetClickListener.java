/*
 * Logs a lyrics reset event and opens the reset confirmation sheet; nothing is dropped until that
 * sheet is confirmed.
 */
package listeners;

import android.view.View;

import app.util2.AppLogger;
import audio.DialogHelper;
import lyrics.LyricsFragment;
import lyrics.LyricsResetDialog;

/** The lyrics page's reset button asks before dropping the lyrics shown. */
public final class ResetClickListener implements View.OnClickListener {
    public final LyricsFragment fragment;
    public final int kind;

    public ResetClickListener(LyricsFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        AppLogger.logEvent("Lyrics", "Reset");
        // Using the page's child manager makes the lyrics page the sheet's parent fragment.
        DialogHelper.show(fragment.getChildFragmentManager(), new LyricsResetDialog());
    }
}
