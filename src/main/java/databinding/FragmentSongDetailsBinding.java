package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import musicplayer.mp3player.playmusic.R;

/**
 * Views of R.layout.fragment_song_details: the Songs page's pull-to-refresh root and its list.
 */
public final class FragmentSongDetailsBinding implements ViewBinding {
    public final SwipeRefreshLayout root;
    public final RecyclerView recyclerview;

    public FragmentSongDetailsBinding(SwipeRefreshLayout root, RecyclerView recyclerview) {
        this.root = root;
        this.recyclerview = recyclerview;
    }

    @Override
    public SwipeRefreshLayout getRoot() {
        return root;
    }

    /** Inflates the layout into parent (attached only when attachToParent) and binds its views. */
    public static FragmentSongDetailsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.fragment_song_details, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return new FragmentSongDetailsBinding((SwipeRefreshLayout) view, view.findViewById(R.id.recyclerview));
    }
}
