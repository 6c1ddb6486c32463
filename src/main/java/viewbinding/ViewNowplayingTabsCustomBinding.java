/*
 * Pairs a custom tab's root with its title text. getRoot returns the root exactly as given, typed
 * as a plain View, and nothing is checked for null.
 */
package viewbinding;

import android.view.View;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

/**
 * Views of R.layout.view_nowplaying_tabs_custom, merged into its CustomTabView.
 */
public final class ViewNowplayingTabsCustomBinding implements ViewBinding {
    public final View root;
    public final TextView titleView;

    public ViewNowplayingTabsCustomBinding(View root, TextView titleView) {
        this.root = root;
        this.titleView = titleView;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
