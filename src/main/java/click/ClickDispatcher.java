package click;

import android.view.View;

import app.playback.MusicServiceBridge;
import app.playback.SessionState;
import app.util2.AppLogger;

import musicplayer.mp3player.playmusic.R;
import musicplayer.mp3player.playmusic.base.view.BottomPlayerVew;

import util.disposable.BackgroundRunner;

/**
 * Kind 1 of ui.listeners.ClickDispatcher (the mini player's play button), moved out of it so
 * BottomPlayerVew does not wait for the other screens ui.listeners.ClickDispatcher serves.
 */
public final class ClickDispatcher implements View.OnClickListener {
    public final int type;
    public final Object target;

    public ClickDispatcher(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onClick(View v) {
        switch (this.type) {
            case 1:
                BottomPlayerVew bottom = (BottomPlayerVew) this.target;
                // With no positive session id the click does nothing. Otherwise the icon follows
                // the playing flag as read at click time.
                if (SessionState.sessionId > 0) {
                    if (SessionState.playing) {
                        AppLogger.logEvent("BottomPlayer", "Pause");
                        bottom.binding.playButton.setImageResource(R.drawable.ic_bottom_pause);
                    } else {
                        AppLogger.logEvent("BottomPlayer", "Start");
                        bottom.binding.playButton.setImageResource(R.drawable.ic_bottom_play);
                    }
                    BackgroundRunner.execute(MusicServiceBridge::togglePlayPause);
                }
                break;
        }
    }
}
