package app.nowplaying;

import com.google.android.gms.internal.ads.bw0;

import dev.android.player.framework.data.model.Song;

import java.util.concurrent.Callable;

/**
 * The NowPlayingFragment kind (default branch) of app.moreactions.MultiSourceCallable, moved out of
 * it so NowPlayingFragment does not wait for the other screens MultiSourceCallable serves.
 */
public final class FavouriteStateCallable implements Callable<Object> {
    public final NowPlayingFragment target;

    public FavouriteStateCallable(NowPlayingFragment target) {
        this.target = target;
    }

    @Override
    public final Object call() {
         NowPlayingFragment fragment = (NowPlayingFragment) this.target;
         Song song = fragment.song;
         // False when no song is current (Rx takes no null); otherwise whether it is a favourite.
         return song != null && bw0.l(song.path);
    }
}
