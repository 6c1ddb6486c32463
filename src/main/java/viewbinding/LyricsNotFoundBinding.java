/*
 * Keeps the views of the no-lyrics state as final fields under a NestedScrollView root: three
 * LinearLayout buttons, their container, a state image and the empty text.
 */
package viewbinding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

/** Binding of view_empty_not_result_lrc. */
public final class LyricsNotFoundBinding {
    public final NestedScrollView root;
    public final LinearLayout btnAddLocal;
    public final LinearLayout btnRetry;
    public final LinearLayout btnSearchGoogle;
    public final LinearLayout container;
    public final ImageView state;
    public final TextView tvEmptyText;

    /**
     * Four arguments share the LinearLayout type, so only their order (add local, retry, search,
     * container) keeps them apart.
     */
    public LyricsNotFoundBinding(NestedScrollView root, LinearLayout btnAddLocal, LinearLayout btnRetry,
            LinearLayout btnSearchGoogle, LinearLayout container, ImageView state, TextView tvEmptyText) {
        this.root = root;
        this.btnAddLocal = btnAddLocal;
        this.btnRetry = btnRetry;
        this.btnSearchGoogle = btnSearchGoogle;
        this.container = container;
        this.state = state;
        this.tvEmptyText = tvEmptyText;
    }
}
