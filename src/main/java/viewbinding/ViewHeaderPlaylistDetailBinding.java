/*
 * Stores the playlist header's views: the action strip, the add, manager and more buttons, the
 * count text and the title container, all set once by the constructor.
 */
package viewbinding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import musicplayer.mp3player.playmusic.view.ActionHeaderInnerView;

/** Views of R.layout.view_header_playlist_detail inside a playlist page's header. */
public final class ViewHeaderPlaylistDetailBinding {
    public final LinearLayout root;
    public final ActionHeaderInnerView actions;
    public final ImageView add;
    public final TextView count;
    public final ImageView manager;
    public final ImageView more;
    public final RelativeLayout titleContainer;

    /**
     * add, manager and more are three ImageViews in a row, so their order in the call decides
     * which field gets which button; the compiler cannot tell them apart.
     */
    public ViewHeaderPlaylistDetailBinding(LinearLayout root, ActionHeaderInnerView actions, ImageView add, TextView count,
            ImageView manager, ImageView more, RelativeLayout titleContainer) {
        this.root = root;
        this.actions = actions;
        this.add = add;
        this.count = count;
        this.manager = manager;
        this.more = more;
        this.titleContainer = titleContainer;
    }
}
