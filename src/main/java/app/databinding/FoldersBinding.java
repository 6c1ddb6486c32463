/*
 * Inflates the folders layout and exposes its one RecyclerView, which serves as both the binding's
 * root and its list.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import musicplayer.mp3player.playmusic.R;

/**
 * Views of R.layout.folders: the Folders page's list.
 */
public final class FoldersBinding implements ViewBinding {
    /**
     * root and recyclerview always hold the same object, since inflate passes the one inflated
     * view as both.
     */
    public final RecyclerView root;
    public final RecyclerView recyclerview;

    public FoldersBinding(RecyclerView root, RecyclerView recyclerview) {
        this.root = root;
        this.recyclerview = recyclerview;
    }

    @Override
    public RecyclerView getRoot() {
        return root;
    }

    /** Inflates the layout into parent (attached only when attachToParent) and binds its views. */
    public static FoldersBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false returns the layout's own root, not parent, so the
        // casts below see the RecyclerView; attaching is done by hand afterwards.
        View view = inflater.inflate(R.layout.folders, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return new FoldersBinding((RecyclerView) view, (RecyclerView) view);
    }
}
