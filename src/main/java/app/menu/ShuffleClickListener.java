package app.menu;

import android.view.View;

import app.nowplaying.NowPlayingFragment;
import app.playback.MusicServiceBridge;
import app.util2.AppLogger;

/** Shuffle buttons, the kind picking the screen. Kind 3: the now playing page turns shuffle on or off. */
public final class ShuffleClickListener implements View.OnClickListener {
    public final Object target;
    public final int kind;

    public ShuffleClickListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 3:
                NowPlayingFragment fragment = (NowPlayingFragment) target;
                boolean on = MusicServiceBridge.getShuffleMode() != 1;
                AppLogger.logEvent("FullScreen_Song", on ? "Shuffle_On" : "Shuffle_Off");
                // The bridge's setRepeatMode reaches the service's shuffle setter (setRepeat).
                MusicServiceBridge.setRepeatMode(on ? 1 : 0);
                fragment.updateShuffleMode(true);
                return;
            default:
                throw new IllegalArgumentException("kind " + kind);
        }
    }
}
