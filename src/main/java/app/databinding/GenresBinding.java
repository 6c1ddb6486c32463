/*
 * Inflates the genres layout and holds its FrameLayout root and the fast-scroll list found inside
 * it; unlike the other bindings shown, it does not implement ViewBinding.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import dev.android.player.widget.index.IndexFastScrollRecyclerView;

import musicplayer.mp3player.playmusic.R;

/** Binding of layout genres: the list of the Genres page. */
public final class GenresBinding {
    public final FrameLayout root;
    public final IndexFastScrollRecyclerView recyclerview;

    public GenresBinding(FrameLayout root, IndexFastScrollRecyclerView recyclerview) {
        this.root = root;
        this.recyclerview = recyclerview;
    }

    /**
     * The attach flag goes straight to the inflater here, so no separate addView call follows.
     */
    public static GenresBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.genres, parent, attachToParent);
        IndexFastScrollRecyclerView list = view.findViewById(R.id.recyclerview);
        // A layout without the recyclerview id fails at once with a NullPointerException naming
        // that id's resource name, rather than later at first use of the list.
        if (list == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.recyclerview));
        }
        return new GenresBinding((FrameLayout) view, list);
    }
}
