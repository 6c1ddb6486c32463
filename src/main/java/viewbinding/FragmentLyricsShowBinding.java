/*
 * Holds the lyrics page's views: song title and artist, a lyric view, a not-found view, and four
 * icon buttons (feedback, more, reset, play), under a LinearLayoutInViewPager2 root.
 */
package viewbinding;

import android.widget.ImageView;
import android.widget.TextView;

import dev.android.player.lyrics.widget.LrcViewComponent;
import musicplayer.mp3player.playmusic.ui.lyrics.LyricsNotFoundView;
import musicplayer.mp3player.playmusic.view.LinearLayoutInViewPager2;

/** Views of fragment_lyrics_show, the Now Playing lyrics page. */
public final class FragmentLyricsShowBinding {
    public final LinearLayoutInViewPager2 root;
    public final ImageView btnLyricsFeedback;
    public final ImageView btnLyricsMore;
    public final ImageView btnLyricsReset;
    public final ImageView btnPlay;
    /**
     * lrcText and loadingLyricsFailedView are separate views, so choosing which of them to show is
     * left to the caller.
     */
    public final LrcViewComponent lrcText;
    public final LyricsNotFoundView loadingLyricsFailedView;
    public final TextView songArtist;
    public final TextView songTitle;

    /**
     * The four ImageView arguments come first in a row, so their order alone decides which icon
     * lands in which field.
     */
    public FragmentLyricsShowBinding(LinearLayoutInViewPager2 root, ImageView btnLyricsFeedback, ImageView btnLyricsMore,
                                     ImageView btnLyricsReset, ImageView btnPlay, LrcViewComponent lrcText,
                                     LyricsNotFoundView loadingLyricsFailedView, TextView songArtist, TextView songTitle) {
        this.root = root;
        this.btnLyricsFeedback = btnLyricsFeedback;
        this.btnLyricsMore = btnLyricsMore;
        this.btnLyricsReset = btnLyricsReset;
        this.btnPlay = btnPlay;
        this.lrcText = lrcText;
        this.loadingLyricsFailedView = loadingLyricsFailedView;
        this.songArtist = songArtist;
        this.songTitle = songTitle;
    }
}
