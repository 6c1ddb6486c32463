/*
 * Holds the language-change dialog's title and its recycler list, which sits in a content
 * container under the root.
 */
package viewbinding;

import android.widget.LinearLayout;
import android.widget.TextView;

import dev.android.player.widget.SupportMaxHeightRecyclerview;

/** Views of dialog_language_change. */
public final class DialogLanguageChangeBinding {
    public final LinearLayout root;
    public final LinearLayout contentContainer;
    public final SupportMaxHeightRecyclerview recyclerView;
    public final TextView title;

    /**
     * Stores the four views in the given order; nothing is inflated or checked here.
     */
    public DialogLanguageChangeBinding(LinearLayout root, LinearLayout contentContainer, SupportMaxHeightRecyclerview recyclerView, TextView title) {
        this.root = root;
        this.contentContainer = contentContainer;
        this.recyclerView = recyclerView;
        this.title = title;
    }
}
