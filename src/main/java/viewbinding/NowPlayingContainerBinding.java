/*
 * Holds the now-playing container's views, from its toolbar and tabs to the ViewPager2 and the ad
 * and overlay frames. It gives the ConstraintLayout root to ViewBinding callers, and the
 * constructor only stores the eight views it receives.
 */
package viewbinding;

import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;
import com.google.android.material.tabs.TabLayout;

/**
 * Views of R.layout.fragment_nowplaying_container.
 */
public final class NowPlayingContainerBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final FrameLayout adContainer;
    public final LinearLayout customToolbarContainer;
    public final FrameLayout overlay;
    public final TabLayout tabs;
    public final Toolbar toolbar;
    public final RelativeLayout toolbarContainer;
    public final ViewPager2 viewPager;

    /**
     * adContainer and overlay are both FrameLayouts, so passing them swapped compiles; the
     * argument order must match the field list.
     */
    public NowPlayingContainerBinding(ConstraintLayout root, FrameLayout adContainer, LinearLayout customToolbarContainer, FrameLayout overlay, TabLayout tabs, Toolbar toolbar, RelativeLayout toolbarContainer, ViewPager2 viewPager) {
        this.root = root;
        this.adContainer = adContainer;
        this.customToolbarContainer = customToolbarContainer;
        this.overlay = overlay;
        this.tabs = tabs;
        this.toolbar = toolbar;
        this.toolbarContainer = toolbarContainer;
        this.viewPager = viewPager;
    }

    /**
     * Returns the stored root itself, typed as ConstraintLayout.
     */
    @Override
    public ConstraintLayout getRoot() {
        return root;
    }
}
