/*
 * Keeps the header's root layout, the add and more icons and the count text in final fields set
 * once by the constructor, so callers reach them without another lookup.
 */
package binding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/** Views of R.layout.view_header_playlist inside the Playlists page's header. */
public final class PlaylistHeaderBinding {
    public final LinearLayout root;
    public final ImageView add;
    public final TextView count;
    public final ImageView more;

    public PlaylistHeaderBinding(LinearLayout root, ImageView add, TextView count, ImageView more) {
        this.root = root;
        this.add = add;
        this.count = count;
        this.more = more;
    }
}
