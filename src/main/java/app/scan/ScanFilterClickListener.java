/*
 * Click listener shared by two unrelated views, with kind picking the branch and how target and
 * owner are cast. Kind 0 toggles target as a CheckedTextView and passes it with the
 * ignore-short-duration group to the owning panel's clearOtherChecks. Any other kind treats target
 * as a Context and owner as a SongItemView, logs a Song_Details More event, then opens the
 * more-actions dialog for that song and its options.
 */
package app.scan;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;

import app.moreactions.MoreActions;
import app.ui.components.SongItemView;
import app.util2.AppLogger;

import musicplayer.mp3player.playmusic.ui.scan.ScanFilterPanelView;

public final class ScanFilterClickListener implements View.OnClickListener {
    // Selects which of the two click behaviours this listener performs
    public final int kind;

    public final Object target;
    public final Object owner;
    /**
     * Callers must pass a target and owner of the types their kind casts to, or onClick throws
     * ClassCastException.
     */
    public ScanFilterClickListener(Object target, ViewGroup owner, int kind) {
        this.kind = kind;
        this.target = target;
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                View ignoreShortDurationView = (View) this.target;
                ScanFilterPanelView panel = (ScanFilterPanelView) this.owner;
                int i2 = ScanFilterPanelView.DEFAULT_FILTER_FLAG;

                CheckedTextView checkedTextView = (CheckedTextView) ignoreShortDurationView;
                checkedTextView.toggle();
                panel.clearOtherChecks(checkedTextView, panel.binding.ignoreShortDurationGroup);
                return;

            default:
                Context context = (Context) this.target;
                SongItemView songItemView = (SongItemView) this.owner;
                int actions = SongItemView.VIEW_ID;
                AppLogger.logEvent("Song_Details", "More");
                MoreActions.DIALOG.show(context, songItemView.song, songItemView.options);
                return;
        }
    }
}
