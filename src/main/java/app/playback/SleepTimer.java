/*
 * Holds a sleep timer's mode and timing and computes how long remains. Mode 0 counts down a fixed
 * duration, mode 1 runs to the end of the current track, and -1 means no timer is active.
 */
package app.playback;

import android.util.Log;

import java.util.Timer;

import app.playback2.PlaybackManager;

public class SleepTimer {
    public long fixedEndMillis = -1;
    public long fixedStartMillis = 0;
    public int mode = -1;
    public PlaybackManager playback;
    public Timer timer;

    public SleepTimer(PlaybackManager playback) {
        this.playback = playback;
    }

    public long getRemainingTime() {
        long time = -1;
        switch (this.mode) {
            case 0: {
                // fixedEndMillis is used as a duration. For example, 600000 with a start 100000 ms
                // ago gives 500000.
                time = this.fixedEndMillis - (System.currentTimeMillis() - this.fixedStartMillis);
                break;
            }
            case 1: {
                // For example, a 240000 ms track at position 60000 gives 180000. Any mode besides
                // 0 and 1 returns -1.
                time = this.playback.getDuration() - this.playback.getCurrentPosition();
            }
        }
        Log.d("SleepServiceTimer", "getTime " + time);
        return time;
    }
}
