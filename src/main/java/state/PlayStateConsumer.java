package state;

import android.util.Pair;

import io.reactivex.rxjava3.functions.Consumer;

import app.playback.SessionState;
import musicplayer.mp3player.playmusic.base.view.BottomPlayerVew;

/**
 * Kind 2 of app.library.DispatchHandler (the mini player's play icon on a play-state change),
 * moved out of it so BottomPlayerVew does not wait for the other screens DispatchHandler serves.
 */
public final class PlayStateConsumer implements Consumer<Object> {
    public final Object target;
    public final int kind;

    public PlayStateConsumer(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void accept(Object o) {
        switch (this.kind) {
			case 2: {
				BottomPlayerVew view = (BottomPlayerVew) target;
				Pair pair = (Pair) o;
				// The icon follows the global playing flag; the pair argument is not read.
				view.binding.playButton.setImageResource(SessionState.playing ? musicplayer.mp3player.playmusic.R.drawable.ic_bottom_pause
						: musicplayer.mp3player.playmusic.R.drawable.ic_bottom_play);
				return;
			}
        }
    }
}
