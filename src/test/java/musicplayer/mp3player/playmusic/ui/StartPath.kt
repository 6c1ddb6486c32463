package musicplayer.mp3player.playmusic.ui

import android.Manifest
import android.app.Application
import android.content.Intent
import android.os.Looper
import app.activity.ActivityStack
import app.activity.ActivityStackLifecycleAdapter
import appcontext.AppContextHolder
import dev.android.player.business.service.MusicService
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** What MusicApplication does first (it is not in the build yet), and the music service Robolectric binds. */
object StartPath {
    fun app(grantStorage: Boolean = true): Application {
        val app = RuntimeEnvironment.getApplication()
        AppContextHolder.set(app)
        app.registerActivityLifecycleCallbacks(ActivityStackLifecycleAdapter(ActivityStack.getInstance()))
        if (grantStorage) {
            shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
        }
        val bind = Intent("android.media.browse.MediaBrowserService.Compat").setClass(app, MusicService::class.java)
        val service = Robolectric.buildService(MusicService::class.java, bind).create().get()
        shadowOf(app).setComponentNameAndServiceForBindService(bind.component, service.onBind(bind))
        return app
    }

    /** The bridge, session state and activity stack are static and outlive one test's Application. */
    fun forget() {
        ActivityStack.getInstance().activities?.clear()
        app.playback.MusicServiceBridge.service = null
        app.playback.SessionState.receiversRegistered = false
    }

    /** Lets the main looper and the background work run for up to the given time, or until done. */
    fun settle(millis: Long = 2_000, done: () -> Boolean = { false }) {
        val deadline = System.currentTimeMillis() + millis
        while (!done() && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
    }
}
