package musicplayer.mp3player.playmusic

import android.content.Intent
import android.os.PowerManager
import dev.android.player.business.service.MusicService
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/**
 * The manifest's MusicApplication for Robolectric (robolectric.properties): Robolectric answers
 * bindService with no service unless told which one answers, so this tells it the MusicService
 * first, the way Android binds it; then MusicApplication.onCreate runs unchanged. The device has
 * the app exempt from battery optimisation unless a test says otherwise, so the battery prompt
 * does not come up over every page a test opens.
 */
class TestMusicApplication : MusicApplication() {
    override fun onCreate() {
        shadowOf(getSystemService(PowerManager::class.java)).setIgnoringBatteryOptimizations(packageName, true)
        val bind = Intent("android.media.browse.MediaBrowserService.Compat").setClass(this, MusicService::class.java)
        val service = Robolectric.buildService(MusicService::class.java, bind).create().get()
        shadowOf(this).setComponentNameAndServiceForBindService(bind.component, service.onBind(bind))
        super.onCreate()
    }
}
