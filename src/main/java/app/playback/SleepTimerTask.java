package app.playback;

import android.util.Log;

import java.util.Timer;
import java.util.TimerTask;

import appcontext.AppContextHolder;
import app.util2.Logger2;

public class SleepTimerTask extends TimerTask {

    public final SleepTimer sleepTimer;

    public SleepTimerTask(SleepTimer sleepTimer) {
        this.sleepTimer = sleepTimer;
    }

    @Override
    public void run() {
        Logger2.getInstance(AppContextHolder.context).debug("SleepServiceTimer FIXED_DURATION");
        Log.d("SleepServiceTimer", "TimerTask FIXED_DURATION Run");
        Timer timer = this.sleepTimer.timer;
        // Runs on the Timer's own thread. Cancelling stops any further runs before the mode is
        // reset and the player paused.
        if (timer != null) {
            timer.cancel();
        }
        sleepTimer.mode = -1;
        sleepTimer.playback.releasePlayer();
    }
}
