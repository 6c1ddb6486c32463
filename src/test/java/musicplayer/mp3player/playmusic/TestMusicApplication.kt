package musicplayer.mp3player.playmusic

import android.content.Intent
import dev.android.player.business.service.MusicService
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/**
 * The manifest's MusicApplication for Robolectric (robolectric.properties): Robolectric answers
 * bindService with no service unless told which one answers, so this tells it the MusicService
 * first, the way Android binds it; then MusicApplication.onCreate runs unchanged.
 */
class TestMusicApplication : MusicApplication() {
    override fun onCreate() {
        val bind = Intent("android.media.browse.MediaBrowserService.Compat").setClass(this, MusicService::class.java)
        val service = Robolectric.buildService(MusicService::class.java, bind).create().get()
        shadowOf(this).setComponentNameAndServiceForBindService(bind.component, service.onBind(bind))
        super.onCreate()
    }
}
