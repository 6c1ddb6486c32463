package musicplayer.mp3player.playmusic

import android.content.Intent
import android.os.PowerManager
import dev.android.player.app.business.desktop.service.StandardWidgetUpdateService
import dev.android.player.business.service.MusicService
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/**
 * The manifest's MusicApplication for Robolectric (robolectric.properties): Robolectric answers
 * bindService with no service unless told which one answers an intent, so this tells it that the
 * music service's bind gets the MusicService and the widgets' update requests (one bind intent per
 * widget size) the widget update service, each through its own onBind, the way Android binds them;
 * then MusicApplication.onCreate runs unchanged. The device has the app exempt from battery
 * optimisation unless a test says otherwise, so the battery prompt does not come up over every page
 * a test opens.
 */
class TestMusicApplication : MusicApplication() {
    override fun onCreate() {
        shadowOf(getSystemService(PowerManager::class.java)).setIgnoringBatteryOptimizations(packageName, true)
        val bind = Intent("android.media.browse.MediaBrowserService.Compat").setClass(this, MusicService::class.java)
        val service = Robolectric.buildService(MusicService::class.java, bind).create().get()
        shadowOf(this).setComponentNameAndServiceForBindServiceForIntent(bind, bind.component, service.onBind(bind))
        val widgets = Robolectric.buildService(StandardWidgetUpdateService::class.java).create().get()
        for (size in listOf("2x2", "4x1", "4x2", "4x4")) {
            val update = Intent("musicplayer.mp3player.playmusic.action.UPDATE_WIDGET_$size").setClass(this, StandardWidgetUpdateService::class.java)
            shadowOf(this).setComponentNameAndServiceForBindServiceForIntent(update, update.component, widgets.onBind(update))
        }
        super.onCreate()
    }
}
