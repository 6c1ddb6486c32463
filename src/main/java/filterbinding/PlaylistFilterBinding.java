/*
 * Holds the root layout and list of the playlist filter view, handed in already found; nothing
 * here inflates or looks up views.
 */
package filterbinding;

import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

/** Views of view_playlist_filer: the root and its list. */
public final class PlaylistFilterBinding {
    public final LinearLayout root;
    public final RecyclerView recyclerview;

    public PlaylistFilterBinding(LinearLayout root, RecyclerView recyclerview) {
        this.root = root;
        this.recyclerview = recyclerview;
    }
}
