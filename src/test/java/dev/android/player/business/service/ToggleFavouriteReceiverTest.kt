/*
 * Checks under Robolectric that a toggle-favourite broadcast carrying a path is answered with an
 * update-favourite broadcast for that same path. The first toggle makes the assertion on bw0.l
 * pass and the second makes it fail. A fresh database is installed first. A dynamically registered
 * receiver collects every update intent, and settle keeps pumping the main looper until the
 * expected number of updates has arrived.
 */
package dev.android.player.business.service

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Looper
import dev.android.player.framework.storage.provider.useFreshDatabase
import com.google.android.gms.internal.ads.bw0
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ToggleFavouriteReceiverTest {
    private val app get() = RuntimeEnvironment.getApplication()

    /**
     * Polls up to 3000 times with 10 ms sleeps, about 30 seconds in all. On timeout it returns
     * silently, so the next assertion reports the failure.
     */
    private fun settle(until: () -> Boolean) {
        repeat(3000) {
            shadowOf(Looper.getMainLooper()).idle()
            if (until()) return
            Thread.sleep(10)
        }
    }

    /**
     * setPackage limits delivery to this app's own receivers.
     */
    private fun toggle(path: String?) = app.sendBroadcast(
        Intent("musicplayer.mp3player.playmusic.action.toggle_favourite")
            .setPackage(app.packageName)
            .putExtra("path", path)
            .putExtra("Sender", "Widget_4x2")
    )

    @Test
    fun theToggleAddsThenRemovesTheSongFromMyFavouriteAndTellsTheApp() {
        useFreshDatabase(app)
        val updates = mutableListOf<Intent>()
        app.registerReceiver(object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                updates += intent
            }
        }, IntentFilter("musicplayer.mp3player.playmusic.update_favourite"))
        val path = "/sdcard/Music/song.mp3"

        toggle(path)
        settle { updates.size == 1 }
        assertTrue(bw0.l(path))
        assertEquals(path, updates[0].getStringExtra("path"))

        toggle(path)
        settle { updates.size == 2 }
        assertFalse(bw0.l(path))

        // An intent without extras is ignored.
        app.sendBroadcast(Intent("musicplayer.mp3player.playmusic.action.toggle_favourite").setPackage(app.packageName))
        // Idling, sleeping and idling again gives any asynchronous handling time to answer. A
        // third update intent would make the count 3 and fail the test.
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(100)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(2, updates.size)
    }
}
