package app.nowplaying;

import android.view.View;

import app.util2.AppLogger;
import sleeptimer.SleepTimerHelper;

/**
 * Kind 1 of app.click.OptionClickListener, moved out of it so NowPlayingFragment does not wait for
 * the other screens OptionClickListener serves.
 */
public final class TimerClickListener implements View.OnClickListener {
    public final NowPlayingFragment target;

    public TimerClickListener(NowPlayingFragment target) {
        this.target = target;
    }

    @Override
    public void onClick(View view) {
                NowPlayingFragment fragment = (NowPlayingFragment) this.target;
                AppLogger.logEvent("FullScreen_Song", "SleepTimer");
                SleepTimerHelper.show(fragment);
    }
}
