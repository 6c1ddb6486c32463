/*
 * Holds the views of one scan-folder row in final fields set once by the constructor. It looks
 * nothing up itself, so whoever builds it must pass each view already found.
 */
package viewbinding;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

/** Views of item_scan_folder_view: folder name, path, song count and check mark. */
public final class ItemScanFolderViewBinding {
    public final RelativeLayout root;
    public final TextView count;
    public final TextView description;
    public final ImageView radio;
    public final TextView title;

    public ItemScanFolderViewBinding(RelativeLayout root, TextView count, TextView description, ImageView radio, TextView title) {
        this.root = root;
        this.count = count;
        this.description = description;
        this.radio = radio;
        this.title = title;
    }
}
