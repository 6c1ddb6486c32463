/*
 * Holds the main fragment's views: a toolbar, a tab row and a pager under a FrameLayout root.
 */
package viewbinding;

import android.widget.FrameLayout;

import androidx.appcompat.widget.Toolbar;

import com.google.android.material.tabs.TabLayout;

import dev.android.player.widget.misc.ViewPagerCompat;

/** Binding of fragment_main. */
public final class FragmentMainBinding {
    public final FrameLayout root;
    public final TabLayout tabs;
    public final Toolbar toolbar;
    public final ViewPagerCompat viewPager;

    /**
     * All four arguments have different types, so a swapped pair fails to compile.
     */
    public FragmentMainBinding(FrameLayout root, TabLayout tabs, Toolbar toolbar, ViewPagerCompat viewPager) {
        this.root = root;
        this.tabs = tabs;
        this.toolbar = toolbar;
        this.viewPager = viewPager;
    }
}
