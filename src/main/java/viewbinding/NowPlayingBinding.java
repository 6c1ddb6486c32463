/*
 * Gathers the now-playing page's views into final fields and, through ViewBinding, hands back the
 * ConstraintLayout root. The constructor takes twenty-three views and stores each in the field of
 * the same name. It finds, checks and changes none of them, so the caller must pass them in the
 * declared order.
 */
package viewbinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.google.android.material.imageview.ShapeableImageView;
import dev.android.player.widget.misc.ArcSeekBar;
import dev.android.player.widget.text.MarqueeCompatTextView;
import musicplayer.mp3player.playmusic.business.timer.SleepToolbarView;

/**
 * Views of R.layout.fragment_nowplaying.
 */
public final class NowPlayingBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final ImageView addPlaylist;
    public final ShapeableImageView albumArt;
    public final View baseline;
    public final LinearLayout bottom;
    public final View center;
    public final LinearLayout controller;
    public final ConstraintLayout coverLayout;
    public final TextView current;
    public final LinearLayout detailView;
    public final TextView duration;
    public final ImageView equalizer;
    public final ImageView favourite;
    public final LinearLayout info;
    public final ImageView next;
    public final ImageView play;
    public final ImageView previous;
    public final ArcSeekBar progress;
    public final ImageView repeat;
    public final ImageView shuffle;
    public final MarqueeCompatTextView songArtist;
    public final MarqueeCompatTextView songTitle;
    public final SleepToolbarView timer;

    /**
     * Eight parameters are ImageViews, four LinearLayouts, two plain Views, two TextViews and two
     * MarqueeCompatTextViews. A swap among same-typed arguments, for example next and previous,
     * compiles and shows up only at run time as the wrong button reacting.
     */
    public NowPlayingBinding(ConstraintLayout root, ImageView addPlaylist, ShapeableImageView albumArt, View baseline, LinearLayout bottom, View center, LinearLayout controller, ConstraintLayout coverLayout, TextView current, LinearLayout detailView, TextView duration, ImageView equalizer, ImageView favourite, LinearLayout info, ImageView next, ImageView play, ImageView previous, ArcSeekBar progress, ImageView repeat, ImageView shuffle, MarqueeCompatTextView songArtist, MarqueeCompatTextView songTitle, SleepToolbarView timer) {
        this.root = root;
        this.addPlaylist = addPlaylist;
        this.albumArt = albumArt;
        this.baseline = baseline;
        this.bottom = bottom;
        this.center = center;
        this.controller = controller;
        this.coverLayout = coverLayout;
        this.current = current;
        this.detailView = detailView;
        this.duration = duration;
        this.equalizer = equalizer;
        this.favourite = favourite;
        this.info = info;
        this.next = next;
        this.play = play;
        this.previous = previous;
        this.progress = progress;
        this.repeat = repeat;
        this.shuffle = shuffle;
        this.songArtist = songArtist;
        this.songTitle = songTitle;
        this.timer = timer;
    }

    /**
     * Declared with the ConstraintLayout return type instead of View, so callers get the root
     * without a cast; it is the same object stored in root.
     */
    @Override
    public ConstraintLayout getRoot() {
        return root;
    }
}
