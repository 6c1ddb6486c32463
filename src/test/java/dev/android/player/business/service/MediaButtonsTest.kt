/*
 * A Robolectric test that follows a headset key from the system broadcast to the player: the
 * MEDIA_BUTTON intent reaches androidx's MediaButtonReceiver, which starts MusicService, and the
 * key then travels through the service's media session. MusicService is created directly and given
 * three songs to play. The framework MediaController's session binder is swapped for a proxy, so a
 * key the controller sends is delivered to the session's callback stub in the same process. settle
 * idles the main and PlayerThread loopers until a check holds, since the player works on its own
 * thread.
 */
package dev.android.player.business.service

import android.Manifest
import android.content.ComponentName
import android.content.ContentValues
import android.content.Intent
import android.database.sqlite.SQLiteDatabase
import android.media.session.MediaSession
import android.os.Looper
import android.os.Process
import android.view.KeyEvent
import app.database.provider.DatabaseProvider
import app.logging.PlayerThread
import app.playback.IMusicService
import dev.android.player.framework.data.model.IdType
import dev.android.player.framework.storage.provider.useFreshDatabase
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.util.ReflectionHelpers
import java.io.File
import java.lang.reflect.Proxy

@RunWith(RobolectricTestRunner::class)
class MediaButtonsTest {
    /**
     * A getter, so each access returns the running test's application.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    /**
     * Up to 3000 rounds of idling both loopers and sleeping 10 ms; it returns quietly on timeout,
     * and the assertions that follow report the failure.
     */
    private fun settle(until: () -> Boolean) {
        repeat(3000) {
            shadowOf(Looper.getMainLooper()).idle()
            shadowOf(PlayerThread.thread.looper).idle()
            if (until()) return
            Thread.sleep(10)
        }
    }

    @Test
    fun headsetNextAndPauseReachThePlayerThroughTheReceiverServiceAndSession() {
        // The preferences singleton is cleared so it is rebuilt for this test's application.
        equalizer.EqualizerPrefs.instance = null
        useFreshDatabase(app)
        // Every media source reports 180,000 ms, so the shadow player has media info for the
        // 16-byte files.
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(180_000, 0) }
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE)
        // Songs 1 to 3, each with its own artist and file.
        for (i in 1L..3L) {
            val file = File(app.filesDir, "Song$i.mp3").apply { writeBytes(ByteArray(16)) }
            DatabaseProvider.getDatabase(app).insert("musics", SQLiteDatabase.CONFLICT_REPLACE, ContentValues().apply {
                put("_id", i); put("title", "Song$i"); put("artist", "Artist$i"); put("artist_id", i)
                put("album", "Album"); put("album_id", 1L); put("_data", file.path); put("duration", 180_000L)
            })
        }
        // The compat MediaBrowserService action, with an explicit component naming MusicService.
        val intent = Intent("android.media.browse.MediaBrowserService.Compat")
            .setComponent(ComponentName(app, MusicService::class.java))
        // create() runs onCreate only; the binder is taken straight from onBind, without a
        // bindService round trip.
        val service = Robolectric.buildService(MusicService::class.java, intent).create().get()
        val binder = service.onBind(intent) as IMusicService
        binder.enqueueTracks(longArrayOf(1, 2, 3), 0, -1, IdType.NA.mId, true)
        settle { binder.isPlaying }

        // Robolectric has no system media session service (the controller's binder swallows the
        // key). Stand in for it: the key the app's controller sends goes to the session's callback
        // binder, as system_server hands it on.
        val callbackStub = ReflectionHelpers.getField<Any>(service.session.mediaSession as MediaSession, "mCbStub")
        // The compat controller wraps a framework MediaController, whose mSessionBinder is where
        // sendMediaButton goes.
        val fwkController = service.session.controller.mediaController as android.media.session.MediaController
        // The binder it had is kept so every other call still reaches it.
        val systemSide = ReflectionHelpers.getField<Any>(fwkController, "mSessionBinder")
        val iController = Class.forName("android.media.session.ISessionController")
        // The proxy forwards each method except sendMediaButton to that binder. sendMediaButton
        // reports true and calls onMediaButtonFromController on the session's stub with the call's
        // first argument, this process's pid and uid, and a MEDIA_BUTTON intent carrying the
        // KeyEvent from the second argument.
        ReflectionHelpers.setField(fwkController, "mSessionBinder", Proxy.newProxyInstance(iController.classLoader, arrayOf(iController)) { _, m, args ->
            if (m.name != "sendMediaButton") m.invoke(systemSide, *args.orEmpty()) else true.also {
                callbackStub.javaClass.getMethod("onMediaButtonFromController", String::class.java, Int::class.java, Int::class.java, Intent::class.java)
                    .invoke(callbackStub, args[0], Process.myPid(), Process.myUid(), Intent(Intent.ACTION_MEDIA_BUTTON).putExtra(Intent.EXTRA_KEY_EVENT, args[1] as KeyEvent))
            }
        })

        // A headset key: the system's MEDIA_BUTTON broadcast to the manifest's receiver, which
        // starts the service with it.
        fun press(keyCode: Int) {
            // Addressed by component to androidx's MediaButtonReceiver, with a key-down event.
            app.sendBroadcast(Intent(Intent.ACTION_MEDIA_BUTTON)
                .setComponent(ComponentName(app, androidx.media.session.MediaButtonReceiver::class.java))
                .putExtra(Intent.EXTRA_KEY_EVENT, KeyEvent(KeyEvent.ACTION_DOWN, keyCode)))
            // Idling delivers the broadcast, so the receiver has started the service before the
            // started services are read.
            shadowOf(Looper.getMainLooper()).idle()
            // Started services are taken one by one until one carries ACTION_MEDIA_BUTTON; if none
            // does, the sequence ends at null and first throws.
            val started = generateSequence { shadowOf(app).nextStartedService }.first { it.action == Intent.ACTION_MEDIA_BUTTON }
            assertEquals(MusicService::class.java.name, started.component?.className)
            // Robolectric records the start without running it, so the intent is handed to the
            // existing service by hand.
            service.onStartCommand(started, 0, 1)
        }

        press(KeyEvent.KEYCODE_MEDIA_NEXT)
        // Next moves from index 0 to 1, and playback keeps going.
        settle { binder.queueIndex == 1 && binder.isPlaying }
        assertEquals(1, binder.queueIndex)
        assertTrue(binder.isPlaying)

        // A MEDIA_BUTTON start that carries no key changes nothing.
        service.onStartCommand(Intent(Intent.ACTION_MEDIA_BUTTON).setComponent(intent.component), 0, 2)
        // Three rounds of idling give the service a chance to act before the check; settle is not
        // used, since there is no change to wait for.
        repeat(3) { shadowOf(Looper.getMainLooper()).idle(); shadowOf(PlayerThread.thread.looper).idle() }
        assertTrue(binder.isPlaying)

        press(KeyEvent.KEYCODE_MEDIA_PAUSE)
        settle { !binder.isPlaying }
        assertFalse(binder.isPlaying)
        // Pause leaves the queue on index 1.
        assertEquals(1, binder.queueIndex)
    }
}
