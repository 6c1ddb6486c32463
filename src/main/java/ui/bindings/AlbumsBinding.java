/*
 * Inflates the Albums page layout and keeps its SwipeRefreshLayout root and its RecyclerView.
 */
package ui.bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBindings;

import musicplayer.mp3player.playmusic.R;

/** View binding of the Albums page (layout fragment_page_albums). */
public final class AlbumsBinding {
    private final SwipeRefreshLayout rootView;
    public final RecyclerView recyclerview;

    private AlbumsBinding(SwipeRefreshLayout rootView, RecyclerView recyclerview) {
        this.rootView = rootView;
        this.recyclerview = recyclerview;
    }

    public SwipeRefreshLayout getRoot() {
        return rootView;
    }

    public static AlbumsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Never attached during inflation; when attachToParent is true the root is added to parent
        // afterwards, so parent must then be non-null.
        View root = inflater.inflate(R.layout.fragment_page_albums, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        RecyclerView recyclerview = ViewBindings.findChildViewById(root, R.id.recyclerview);
        // A layout without the list fails here, naming the id's resource, instead of later with a
        // bare null.
        if (recyclerview == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(R.id.recyclerview)));
        }
        // The cast assumes the layout's root is a SwipeRefreshLayout.
        return new AlbumsBinding((SwipeRefreshLayout) root, recyclerview);
    }
}
