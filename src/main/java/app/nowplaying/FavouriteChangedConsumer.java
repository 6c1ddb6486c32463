package app.nowplaying;

import android.content.Intent;

import io.reactivex.rxjava3.functions.Consumer;

/**
 * The NowPlayingFragment kind (default branch) of app.background.DelegatingCallback, moved out of
 * it so NowPlayingFragment does not wait for the other screens DelegatingCallback serves.
 */
public final class FavouriteChangedConsumer implements Consumer<Object> {
    public final NowPlayingFragment target;

    public FavouriteChangedConsumer(NowPlayingFragment target) {
        this.target = target;
    }

    @Override
    public void accept(Object obj) {
                // The intent's contents are ignored; any delivered intent just reloads the
                // favourite state.
                NowPlayingFragment nowPlayingFragment = (NowPlayingFragment) target;
                Intent intent = (Intent) obj;
                nowPlayingFragment.loadCurrentState();
    }
}
