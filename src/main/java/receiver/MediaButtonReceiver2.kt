package receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.media.AudioManager
import android.support.v4.media.session.MediaControllerCompat
import android.support.v4.media.session.MediaSessionCompat
import android.support.v4.media.session.PlaybackStateCompat
import android.view.KeyEvent
import app.logging.StopDispatcher

/**
 * Registered by the playback manager while the service lives: pauses when headphones are
 * unplugged (audio becoming noisy) and hands headset key events to the session, each only while
 * [enabledCheck] allows it.
 */
class MediaButtonReceiver2(
    val context: Context,
    sessionToken: MediaSessionCompat.Token
) : BroadcastReceiver() {
    val intentFilter = IntentFilter().apply {
        addAction(AudioManager.ACTION_AUDIO_BECOMING_NOISY)
        addAction(Intent.ACTION_MEDIA_BUTTON)
    }
    var isRegistered = false
    var enabledCheck: () -> Boolean = { false }
    private val controller = MediaControllerCompat(context, sessionToken)

    override fun onReceive(context: Context, intent: Intent) {
        if (!enabledCheck()) {
            return
        }
        when (intent.action) {
            AudioManager.ACTION_AUDIO_BECOMING_NOISY -> {
                if (controller.playbackState?.state == PlaybackStateCompat.STATE_PLAYING) {
                    // The service's own pause command, which it also takes from the notification.
                    context.sendBroadcast(Intent(PAUSE).setPackage(context.packageName))
                    StopDispatcher.instance.notifyStop(2)
                }
            }
            Intent.ACTION_MEDIA_BUTTON -> {
                @Suppress("DEPRECATION")
                val event = intent.getParcelableExtra<KeyEvent>(Intent.EXTRA_KEY_EVENT)
                if (event != null) {
                    controller.dispatchMediaButtonEvent(event)
                }
            }
        }
    }

    companion object {
        const val PAUSE = "musicplayer.mp3player.playmusic.pause"
    }

    fun unregister() {
        context.unregisterReceiver(this)
        isRegistered = false
    }
}
