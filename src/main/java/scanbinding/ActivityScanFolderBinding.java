/*
 * Holds the views of the scan-folder screen so that callers reach them through fields instead of
 * repeated lookups. inflate builds the LinearLayout root with no parent, looks up each child by id
 * and hands them all to the private constructor.
 */
package scanbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import musicplayer.mp3player.playmusic.R;
import musicplayer.mp3player.playmusic.view.SelectedAllHeader;

/** Views of activity_scan_folder: select-all header, folder list, loading bar and OK button. */
public final class ActivityScanFolderBinding {
    public final LinearLayout root;
    public final SelectedAllHeader selectedAllHeader;
    public final RecyclerView recyclerView;
    public final ProgressBar progressBar;
    public final View btnOk;

    private ActivityScanFolderBinding(LinearLayout root, SelectedAllHeader selectedAllHeader, RecyclerView recyclerView, ProgressBar progressBar, View btnOk) {
        this.root = root;
        this.selectedAllHeader = selectedAllHeader;
        this.recyclerView = recyclerView;
        this.progressBar = progressBar;
        this.btnOk = btnOk;
    }

    public static ActivityScanFolderBinding inflate(LayoutInflater inflater) {
        // With a null parent and attachToRoot false, the root stays detached, and its layout
        // params are applied only when the caller adds it, for instance through setContentView.
        LinearLayout root = (LinearLayout) inflater.inflate(R.layout.activity_scan_folder, null, false);
        // findChildViewById returns null for an id that is not in the tree, and the binding stores
        // that result unchecked.
        return new ActivityScanFolderBinding(root, ViewBindings.findChildViewById(root, R.id.selected_all_header),
                ViewBindings.findChildViewById(root, R.id.recyclerview), ViewBindings.findChildViewById(root, R.id.progress_bar),
                ViewBindings.findChildViewById(root, R.id.btn_ok));
    }
}
