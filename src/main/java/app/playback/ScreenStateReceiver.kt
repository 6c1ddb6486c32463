/*
 * Listens for screen-off and user-present broadcasts and relays them as broadcasts restricted to
 * the app's package. The IntentFilter covering both actions is built once in init for the caller
 * to register with, and the registered flag is not changed within this class. On screen off it
 * relays only when the media session reports STATE_PLAYING; on user present it relays only when
 * the keyguard is secure. Any exception while handling is printed and swallowed, so a failing
 * broadcast does not propagate out of onReceive.
 */
package app.playback

import android.app.KeyguardManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.support.v4.media.session.MediaSessionCompat
import android.support.v4.media.session.PlaybackStateCompat

class ScreenStateReceiver(
        @JvmField val context: Context?,
        private val session: MediaSessionCompat
) : BroadcastReceiver() {
    @JvmField
    var registered = false
    @JvmField
    var filter:IntentFilter
    init {
        val tmpFilter = IntentFilter()
        tmpFilter.addAction(Intent.ACTION_SCREEN_OFF)
        tmpFilter.addAction(Intent.ACTION_USER_PRESENT)
        // The filter lists exactly the two actions handled in onReceive; any other action falls
        // through the when and is ignored.
        filter = tmpFilter
    }

    override fun onReceive(context: Context?, intent: Intent?) {
        try {
            when(intent?.action) {
                Intent.ACTION_SCREEN_OFF -> {
                    var playing: Boolean
                    val controller = session.controller
                    // A missing controller or playback state counts as not playing.
                    playing = if (controller != null) {
                        val state = controller.playbackState
                        state != null && state.state == PlaybackStateCompat.STATE_PLAYING
                    } else {
                        false
                    }
                    if(playing){
                        val newIntent = Intent("musicplayer.mp3player.playmusic.open.lockscreen")
                        // setPackage limits delivery to receivers in that package.
                        newIntent.setPackage("musicplayer.mp3player.playmusic")
                        context?.sendBroadcast(newIntent)
                    }
                }
                Intent.ACTION_USER_PRESENT -> {
                    // A null context makes this cast fail; the catch below absorbs it, so nothing
                    // is sent.
                    if((context?.getSystemService(Context.KEYGUARD_SERVICE) as KeyguardManager).isKeyguardSecure){
                        val newIntent = Intent("musicplayer.mp3player.playmusic.user_present")
                        newIntent.setPackage("musicplayer.mp3player.playmusic")
                        context.sendBroadcast(newIntent)
                    }
                }
            }
        }catch (e:Exception){
            e.printStackTrace()
        }
    }
}
