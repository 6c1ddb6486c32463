package musicplayer.mp3player.playmusic.ui

import android.Manifest
import android.app.Application
import android.os.Looper
import app.activity.ActivityStack
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The app as MusicApplication started it (see TestMusicApplication), with the storage permission the user grants. */
object StartPath {
    fun app(grantStorage: Boolean = true): Application {
        val app = RuntimeEnvironment.getApplication()
        if (grantStorage) {
            shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
        }
        return app
    }

    /** The bridge, session state and activity stack are static and outlive one test's Application. */
    fun forget() {
        ActivityStack.getInstance().activities?.clear()
        app.playback.MusicServiceBridge.service = null
        app.playback.SessionState.receiversRegistered = false
    }

    /** Lets the main looper and the background work run for up to the given time, or until done. */
    fun settle(millis: Long = 30_000, done: () -> Boolean = { false }) {
        val deadline = System.currentTimeMillis() + millis
        while (!done() && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
    }
}
