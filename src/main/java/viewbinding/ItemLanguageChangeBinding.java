/*
 * Holds one language row's views, a name text and a check icon under a RelativeLayout root, stored
 * once by the constructor.
 */
package viewbinding;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

/** Views of item_language_change. */
public final class ItemLanguageChangeBinding {
    public final RelativeLayout root;
    public final ImageView checked;
    public final TextView name;

    public ItemLanguageChangeBinding(RelativeLayout root, ImageView checked, TextView name) {
        this.root = root;
        this.checked = checked;
        this.name = name;
    }
}
