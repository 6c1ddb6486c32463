package lyrics;

import android.util.Log;

import dev.android.player.lyrics.widget.LrcViewComponent;
import io.reactivex.rxjava3.functions.Consumer;
import viewbinding.FragmentLyricsShowBinding;

/** Kind 7 of app.di.CallbackAdapter: scrolls the lyrics page's lines to the player position. */
public final class LrcPositionConsumer implements Consumer<Long> {
    public final LyricsFragment lyricsFragment2;

    public LrcPositionConsumer(LyricsFragment lyricsFragment2) {
        this.lyricsFragment2 = lyricsFragment2;
    }

    @Override
    public void accept(Long long1) {
        // Logs the player position, then scrolls the lyric view to that time.
        Log.d("LyricsShowFragment", "Player position  = " + long1);

        FragmentLyricsShowBinding lyricsBinding = lyricsFragment2.getBinding();
        final LrcViewComponent lrcView = lyricsBinding.lrcText;
        lrcView.scrollToTime(long1);
    }
}
