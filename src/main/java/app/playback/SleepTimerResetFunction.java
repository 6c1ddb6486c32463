/*
 * Kotlin callback that ignores the Player it gets and sets the timer mode to -1, so
 * getRemainingTime() then returns -1.
 */
package app.playback;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import player.Player;

public final class SleepTimerResetFunction implements Function1<Player, Unit> {
    public final SleepTimer sleepTimer;

    public SleepTimerResetFunction(SleepTimer sleepTimer) {
        this.sleepTimer = sleepTimer;
    }

    @Override
    public final Unit invoke(Player player) {
        SleepTimer sleepTimer = this.sleepTimer;
        sleepTimer.mode = -1;
        return Unit.INSTANCE;
    }
}
