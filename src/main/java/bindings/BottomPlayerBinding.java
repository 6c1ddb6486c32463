/*
 * Gathers the mini player's views into final fields set once by the constructor, so callers can
 * reach each view without looking it up again.
 */
package bindings;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.google.android.material.imageview.ShapeableImageView;

import dev.android.player.widget.text.MarqueeCompatTextView;

/** Views of layout view_bottom_player, merged into the mini player (BottomPlayerVew). */
public final class BottomPlayerBinding {
    public final LinearLayout root;
    public final TextView artist;
    public final LinearLayout contentContainer;
    public final ShapeableImageView cover;
    public final ImageView playButton;
    public final ProgressBar progressBar;
    public final ImageView queue;
    public final MarqueeCompatTextView title;

    /**
     * The play and progress parameters are stored in playButton and progressBar. Arguments must
     * follow the parameter order: play and queue are both ImageView, and root and contentContainer
     * are both LinearLayout, so a swap would still compile.
     */
    public BottomPlayerBinding(LinearLayout root, TextView artist, LinearLayout contentContainer, ShapeableImageView cover,
                               ImageView play, ProgressBar progress, ImageView queue, MarqueeCompatTextView title) {
        this.root = root;
        this.artist = artist;
        this.contentContainer = contentContainer;
        this.cover = cover;
        this.playButton = play;
        this.progressBar = progress;
        this.queue = queue;
        this.title = title;
    }
}
