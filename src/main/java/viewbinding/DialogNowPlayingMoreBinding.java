/*
 * Holds the views of the Now Playing more-actions sheet: six action rows, a header with cover,
 * title and description, and info and share icons. The constructor stores all thirteen views as
 * given, and getRoot hands the root back through the ViewBinding interface.
 */
package viewbinding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import com.google.android.material.imageview.ShapeableImageView;
import musicplayer.mp3player.playmusic.view.MoreActionItem;

/**
 * Views of R.layout.dialog_nowplaying_more.
 */
public final class DialogNowPlayingMoreBinding implements ViewBinding {
    public final LinearLayout root;
    /**
     * All six rows are the same MoreActionItem type, so only the field names tell one action from
     * another.
     */
    public final MoreActionItem actionMoreChangeCover;
    public final MoreActionItem actionMoreDelete;
    public final MoreActionItem actionMoreEditTags;
    public final MoreActionItem actionMoreGoToAlbum;
    public final MoreActionItem actionMoreGoToArtist;
    public final MoreActionItem actionMoreSetAsRingtone;
    public final LinearLayout container;
    public final ShapeableImageView cover;
    public final TextView description;
    public final ImageView info;
    public final ImageView share;
    public final TextView title;

    /**
     * Thirteen positional arguments, six of one type and two ImageViews, so a wrong order compiles
     * and swaps actions or icons.
     */
    public DialogNowPlayingMoreBinding(LinearLayout root, MoreActionItem actionMoreChangeCover, MoreActionItem actionMoreDelete, MoreActionItem actionMoreEditTags, MoreActionItem actionMoreGoToAlbum, MoreActionItem actionMoreGoToArtist, MoreActionItem actionMoreSetAsRingtone, LinearLayout container, ShapeableImageView cover, TextView description, ImageView info, ImageView share, TextView title) {
        this.root = root;
        this.actionMoreChangeCover = actionMoreChangeCover;
        this.actionMoreDelete = actionMoreDelete;
        this.actionMoreEditTags = actionMoreEditTags;
        this.actionMoreGoToAlbum = actionMoreGoToAlbum;
        this.actionMoreGoToArtist = actionMoreGoToArtist;
        this.actionMoreSetAsRingtone = actionMoreSetAsRingtone;
        this.container = container;
        this.cover = cover;
        this.description = description;
        this.info = info;
        this.share = share;
        this.title = title;
    }

    /**
     * The narrower return type lets callers use LinearLayout methods without a cast.
     */
    @Override
    public LinearLayout getRoot() {
        return root;
    }
}
