/*
 * Holds the already-found views of one folder row, so code can reach them by field without another
 * lookup; the constructor only stores its six arguments, in the order given.
 */
package binding;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.material.imageview.ShapeableImageView;

/** Views of R.layout.item_manager_folder_view (a folder row of the multi-select page). */
public final class ItemManagerFolderBinding {
    public final RelativeLayout root;
    public final TextView count;
    public final ShapeableImageView cover;
    public final TextView paths;
    /**
     * radio is a plain ImageView, not a RadioButton, so any selected look has to come from the
     * image set on it.
     */
    public final ImageView radio;
    public final TextView title;

    public ItemManagerFolderBinding(RelativeLayout root, TextView count, ShapeableImageView cover, TextView paths,
                                    ImageView radio, TextView title) {
        this.root = root;
        this.count = count;
        this.cover = cover;
        this.paths = paths;
        this.radio = radio;
        this.title = title;
    }
}
