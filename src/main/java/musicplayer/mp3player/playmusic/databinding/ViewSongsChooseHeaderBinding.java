/*
 * Holds the song-choosing header's views as fields. The constructor takes each view once and
 * stores it in a final field, and nothing is looked up or changed afterwards.
 */
package musicplayer.mp3player.playmusic.databinding;

import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

/** Views of view_songs_choose_header: the playlist filter (arrow, label, container) and the select-all check. */
public final class ViewSongsChooseHeaderBinding {
    public final RelativeLayout root;
    public final ImageView arrow;
    public final TextView filter;
    public final LinearLayout filterContainer;
    public final CheckedTextView selector;

    /**
     * Arguments must come in the order root, arrow, filter, filterContainer, selector; none of
     * them is checked for null.
     */
    public ViewSongsChooseHeaderBinding(RelativeLayout root, ImageView arrow, TextView filter, LinearLayout filterContainer, CheckedTextView selector) {
        this.root = root;
        this.arrow = arrow;
        this.filter = filter;
        this.filterContainer = filterContainer;
        this.selector = selector;
    }
}
