/*
 * A TabLayout listener that mirrors the selection state onto tabs whose custom view is a
 * CustomTabView. Selecting or reselecting a tab gives it the selected colour, and unselecting
 * gives it the other colour. Null tabs and tabs with no custom view or another kind of custom view
 * are ignored.
 */
package app.nowplaying;

import android.view.View;

import com.google.android.material.tabs.TabLayout;

public final class TabSelectionListener implements TabLayout.OnTabSelectedListener {

    @Override
    public final void onTabReselected(TabLayout.Tab tab) {
        View view;
        if (tab != null) {
            view = tab.getCustomView();
        } else {
            view = null;
        }
        // The instanceof check turns a missing or foreign custom view into null, which the null
        // check below then skips.
        if (!(view instanceof CustomTabView)) {
            view = null;
        }
        CustomTabView customTabView = (CustomTabView) view;
        if (customTabView != null) {
            customTabView.setTabSelected(true);
        }
    }

    @Override
    public final void onTabSelected(TabLayout.Tab tab) {
        View view;
        if (tab != null) {
            view = tab.getCustomView();
        } else {
            view = null;
        }
        if (!(view instanceof CustomTabView)) {
            view = null;
        }
        CustomTabView customTabView = (CustomTabView) view;
        if (customTabView != null) {
            customTabView.setTabSelected(true);
        }
    }

    @Override
    public final void onTabUnselected(TabLayout.Tab tab) {
        View view;
        if (tab != null) {
            view = tab.getCustomView();
        } else {
            view = null;
        }
        if (!(view instanceof CustomTabView)) {
            view = null;
        }
        CustomTabView customTabView = (CustomTabView) view;
        if (customTabView != null) {
            customTabView.setTabSelected(false);
        }
    }
}
