/*
 * Holds the library screen's root, tab strip and pager, each passed once to the constructor and
 * kept in a final field for callers to read.
 */
package musicplayer.mp3player.playmusic.viewbinding;

import android.widget.LinearLayout;

import com.google.android.material.tabs.TabLayout;

import dev.android.player.widget.misc.ViewPagerCompat;

/** Binding of fragment_library. */
public final class LibraryBinding {
    public final LinearLayout root;
    public final TabLayout tabs;
    public final ViewPagerCompat viewpager;

    public LibraryBinding(LinearLayout root, TabLayout tabs, ViewPagerCompat viewpager) {
        this.root = root;
        this.tabs = tabs;
        this.viewpager = viewpager;
    }
}
