/*
 * Click handler for one option in the ignore-short-file group of the scan filter panel. It flips
 * the clicked view's CheckedTextView state, then passes that view and the group to the panel's
 * clearOtherChecks.
 */
package app.scan;

import android.view.View;
import android.widget.CheckedTextView;

import musicplayer.mp3player.playmusic.ui.scan.ScanFilterPanelView;

public final class IgnoreShortFileClickListener implements View.OnClickListener {
    public final View toggleView;
    public final ScanFilterPanelView panel;

    public IgnoreShortFileClickListener(View toggleView, ScanFilterPanelView scanFilterPanelView) {
        this.toggleView = toggleView;
        this.panel = scanFilterPanelView;
    }

    @Override
    public final void onClick(View view) {
        View view2 = this.toggleView;
        ScanFilterPanelView scanFilterPanelView = this.panel;
        int i = ScanFilterPanelView.DEFAULT_FILTER_FLAG;
        CheckedTextView checkedTextView = (CheckedTextView) view2;
        checkedTextView.toggle();
        scanFilterPanelView.clearOtherChecks(checkedTextView, scanFilterPanelView.binding.ignoreShortFileGroup);
    }
}
