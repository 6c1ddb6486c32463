/*
 * Holds the views of the detail pages' base layout as the constructor receives them, and exposes
 * three of them under a second name for the code that uses those names.
 */
package ui.bindings;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.imageview.ShapeableImageView;

import dev.android.player.widget.index.IndexFastScrollRecyclerView;

/** View binding of the detail pages' base layout (fragment_base_detail). */
public final class CoverBinding {
    private final CoordinatorLayout rootView;
    public final AppBarLayout appbar;
    public final ImageView blur;
    public final CollapsingToolbarLayout collapsing;
    public final ShapeableImageView coverIcon;
    public final TextView detailDescription;
    public final TextView detailTitle;
    public final IndexFastScrollRecyclerView recyclerview;
    public final Toolbar toolbar;
    public final TextView toolbarTitle;
    public final RelativeLayout topContainer;
    public final View topHolder;

    /** The blurred backdrop, under the name the cover loaders use. */
    public final ImageView coverImage;
    /** The header shown while the app bar is expanded, and the title shown once it collapses. */
    public final View expandedView;
    public final View collapsedView;

    /**
     * Nothing is looked up or checked for null here; each argument is stored as given, so a null
     * view only fails once it is used.
     */
    public CoverBinding(CoordinatorLayout rootView, AppBarLayout appbar, ImageView blur, CollapsingToolbarLayout collapsing,
            ShapeableImageView coverIcon, TextView detailDescription, TextView detailTitle, IndexFastScrollRecyclerView recyclerview,
            Toolbar toolbar, TextView toolbarTitle, RelativeLayout topContainer, View topHolder) {
        this.rootView = rootView;
        this.appbar = appbar;
        this.blur = blur;
        this.collapsing = collapsing;
        this.coverIcon = coverIcon;
        this.detailDescription = detailDescription;
        this.detailTitle = detailTitle;
        this.recyclerview = recyclerview;
        this.toolbar = toolbar;
        this.toolbarTitle = toolbarTitle;
        this.topContainer = topContainer;
        this.topHolder = topHolder;
        // The aliases reuse the same references: coverImage is blur, expandedView is topContainer
        // and collapsedView is toolbarTitle, so a change made through either name shows on the one
        // view.
        this.coverImage = blur;
        this.expandedView = topContainer;
        this.collapsedView = toolbarTitle;
    }

    /**
     * Unlike the child views, the root is private and reached only through this getter.
     */
    public CoordinatorLayout getRoot() {
        return rootView;
    }
}
