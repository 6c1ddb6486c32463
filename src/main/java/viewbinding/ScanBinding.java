/*
 * Inflates the scan screen's layout and picks out its filter panel, scanning text, progress bar,
 * folder chooser and scan button. inflate is the only way to build it, since the constructor is
 * private. It inflates with no parent, so the caller must attach getRoot itself, for example
 * through setContentView.
 */
package viewbinding;

import android.view.LayoutInflater;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import musicplayer.mp3player.playmusic.R;
import musicplayer.mp3player.playmusic.ui.scan.ScanFilterPanelView;

/** Views of activity_scan: the filter panel, the folder pick, the scanning text, the scan progress and the scan button. */
public final class ScanBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final ScanFilterPanelView filterView;
    public final TextView scanningText;
    public final ProgressBar progress;
    public final TextView chooseFolders;
    public final Button btnScan;

    private ScanBinding(LinearLayout rootView, ScanFilterPanelView filterView, TextView scanningText, ProgressBar progress, TextView chooseFolders, Button btnScan) {
        this.chooseFolders = chooseFolders;
        this.btnScan = btnScan;
        this.rootView = rootView;
        this.filterView = filterView;
        this.scanningText = scanningText;
        this.progress = progress;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ScanBinding inflate(LayoutInflater inflater) {
        // The cast assumes activity_scan's root is a LinearLayout; any other root type throws a
        // ClassCastException here.
        LinearLayout root = (LinearLayout) inflater.inflate(R.layout.activity_scan, null, false);
        // ViewBindings.findChildViewById returns null when no view has the id, so a missing id
        // leaves that field null instead of failing. A view of another type under that id fails
        // with a ClassCastException at this call.
        return new ScanBinding(root, ViewBindings.findChildViewById(root, R.id.filter_view),
                ViewBindings.findChildViewById(root, R.id.scanning_text), ViewBindings.findChildViewById(root, R.id.progress),
                ViewBindings.findChildViewById(root, R.id.choose_folders), ViewBindings.findChildViewById(root, R.id.btn_scan));
    }
}
