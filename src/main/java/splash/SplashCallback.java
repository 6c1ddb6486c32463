/*
 * Sends message 3 to the splash activity's handler when setActive(false) or finish is called, and
 * skips it when there is no handler.
 */
package splash;

import android.os.Handler;

import logging2.StateListener;

import musicplayer.mp3player.playmusic.ui.splash.SplashActivity;

public final class SplashCallback implements StateListener {

    public final SplashActivity activity;

    public SplashCallback(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void setActive(boolean isInitFinished) {
        // setActive(true) does nothing; only an unfinished init posts the message.
        if (!isInitFinished) {
            Handler handler = activity.handler;
            if (handler != null) {
                handler.sendEmptyMessage(3);
            }
        }
    }

    @Override
    public void finish() {
        Handler handler = activity.handler;
        if (handler != null) {
            handler.sendEmptyMessage(3);
        }
    }
}
