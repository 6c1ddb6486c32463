package app.playback;

import kotlin.jvm.functions.Function1;
import player.Player;

public final class SleepTimerResetFunction implements Function1 {
    public final SleepTimer sleepTimer;

    public SleepTimerResetFunction(SleepTimer sleepTimer) {
        this.sleepTimer = sleepTimer;
    }

    @Override
    public final Object invoke(Object object) {
        SleepTimer sleepTimer = this.sleepTimer;
        Player player = (Player)object;
        // Turns the sleep timer off; with mode -1, getRemainingTime reports -1. The player
        // argument is unused.
        sleepTimer.mode = -1;
        return null;
    }
}
