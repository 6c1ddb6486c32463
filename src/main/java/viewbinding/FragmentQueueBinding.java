/*
 * Inflates the queue layout and binds its list, position text, shuffle and delete icons, and
 * bottom player. inflate builds the root and passes each child to the constructor, and getRoot
 * returns the root through ViewBinding.
 */
package viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import musicplayer.mp3player.playmusic.R;
import musicplayer.mp3player.playmusic.base.view.BottomPlayerVew;

/**
 * Views of R.layout.fragment_queue.
 */
public final class FragmentQueueBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final BottomPlayerVew bottomPlayer;
    public final ImageView delete;
    public final RecyclerView recyclerview;
    public final ImageView shuffle;
    public final TextView positionText;

    public FragmentQueueBinding(ConstraintLayout root, BottomPlayerVew bottomPlayer, ImageView delete, RecyclerView recyclerview, ImageView shuffle, TextView positionText) {
        this.root = root;
        this.bottomPlayer = bottomPlayer;
        this.delete = delete;
        this.recyclerview = recyclerview;
        this.shuffle = shuffle;
        this.positionText = positionText;
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }

    /** Inflates the layout into parent (attached only when attachToParent) and binds its views. */
    public static FragmentQueueBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating with attach false returns the layout root, which is added by hand afterwards,
        // so parent must be non-null when attachToParent is true.
        View view = inflater.inflate(R.layout.fragment_queue, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        // findViewById returns null for an absent ID, so a missing view leaves its field null
        // instead of throwing; the root cast requires a ConstraintLayout at the top of the layout.
        return new FragmentQueueBinding((ConstraintLayout) view, view.findViewById(R.id.bottom_player), view.findViewById(R.id.delete), view.findViewById(R.id.recyclerview), view.findViewById(R.id.shuffle), view.findViewById(R.id.position_text));
    }
}
