package app.nowplaying;

import android.util.Pair;
import io.reactivex.rxjava3.functions.Consumer;

/**
 * The NowPlayingFragment kind (default branch) of app.events.TaskCallback2, moved out of it so
 * NowPlayingFragment does not wait for the other screens TaskCallback2 serves.
 */
public final class PlayStateConsumer implements Consumer<Object> {
    public final NowPlayingFragment target;

    public PlayStateConsumer(NowPlayingFragment target) {
        this.target = target;
    }

    @Override
    public void accept(Object value) {
                NowPlayingFragment nowPlaying = (NowPlayingFragment) this.target;
                Pair pair = (Pair) value;

                    // The pair's contents are not read. Any emission only refreshes the play/pause
                    // icon.
                    nowPlaying.updatePlayButton();
    }
}
