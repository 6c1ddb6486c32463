package app.nowplaying;

import io.reactivex.rxjava3.functions.Consumer;

/**
 * Kind 7 of app.lyrics.EventConsumer (the same body as kind 10 of
 * app.permission2.ListenerDispatcher), moved out of them so NowPlayingFragment does not wait for
 * the other screens they serve.
 */
public final class FavouriteIconConsumer implements Consumer<Object> {
    public final NowPlayingFragment target;

    public FavouriteIconConsumer(NowPlayingFragment target) {
        this.target = target;
    }

    @Override
    public void accept(Object o) {
                NowPlayingFragment nowPlaying = (NowPlayingFragment)this.target;
                Boolean favourite = (Boolean)o;
                nowPlaying.updateFavouriteIcon(favourite);
    }
}
