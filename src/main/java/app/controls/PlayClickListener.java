package app.controls;

import android.view.View;

import app.playback.MusicServiceBridge;
import app.util2.AppLogger;

/** Play buttons, the kind picking the screen. Kind 3: the now playing page plays or pauses. */
public final class PlayClickListener implements View.OnClickListener {
    public final Object target;
    public final int kind;

    public PlayClickListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 3:
                // The icon follows the service's play-state broadcast (PlayStateConsumer).
                AppLogger.logEvent("FullScreen_Song", "Play");
                MusicServiceBridge.togglePlayPause();
                return;
            default:
                throw new IllegalArgumentException("kind " + kind);
        }
    }
}
