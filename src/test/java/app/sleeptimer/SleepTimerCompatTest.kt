/*
 * Checks the events SleepTimerCompat reports for ticks passed through MultiTaskHandler, and the
 * value CursorMapper.SYNC_CHECK gives when no service is bound.
 */
package app.sleeptimer

import app.library.CursorMapper
import app.listeners.MultiTaskHandler
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * Runs under Robolectric because the timer is built with the application context.
 */
@RunWith(RobolectricTestRunner::class)
class SleepTimerCompatTest {

    @Test
    fun ticksReportRunningTimeWithTextAndAStoppedTimerAsFalse() {
        val timer = SleepTimerCompat(RuntimeEnvironment.getApplication(), false)
        val events = mutableListOf<Triple<Boolean, Long, String>>()
        // Each event is recorded as running, time and text, in the order it arrives.
        timer.onTimerEvent = { running, time, text -> events.add(Triple(running, time, text)); Unit }

        val ticks = MultiTaskHandler(timer, 1)
        // 125,000 ms is 2 minutes 5 seconds, shown as "02:05". The next tick, 3,725,000 ms, is 1
        // hour 2 minutes 5 seconds, so an hours field appears: "1:02:05".
        ticks.accept(125_000L)
        ticks.accept(3_725_000L)
        // A tick of -1 is reported as stopped, with time 0 and empty text.
        ticks.accept(-1L)

        assertEquals(Triple(true, 125_000L, "02:05"), events[0])
        assertEquals(Triple(true, 3_725_000L, "1:02:05"), events[1])
        assertEquals(Triple(false, 0L, ""), events[2])
    }

    @Test
    fun withoutABoundServiceTheRemainingTimeIsMinusOne() {
        // No service is bound in this test, so the remaining time comes back as -1.
        assertEquals(-1L, CursorMapper.SYNC_CHECK.apply(0L))
    }
}
