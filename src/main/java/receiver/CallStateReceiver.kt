package receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.support.v4.media.session.MediaControllerCompat
import android.support.v4.media.session.MediaSessionCompat
import android.support.v4.media.session.PlaybackStateCompat
import android.telephony.TelephonyManager
import app.logging.StopDispatcher

/**
 * Registered by the playback manager while the service lives: pauses playback when a call rings
 * or is taken, while [enabledCheck] allows it.
 */
class CallStateReceiver(
    val context: Context,
    session: MediaSessionCompat.Token
) : BroadcastReceiver() {
    val intentFilter = IntentFilter(TelephonyManager.ACTION_PHONE_STATE_CHANGED)
    var isRegistered = false
    var enabledCheck: () -> Boolean = { false }
    private val controller = MediaControllerCompat(context, session)

    override fun onReceive(context: Context, intent: Intent) {
        val state = intent.getStringExtra(TelephonyManager.EXTRA_STATE)
        val inCall = state == TelephonyManager.EXTRA_STATE_RINGING || state == TelephonyManager.EXTRA_STATE_OFFHOOK
        if (inCall && enabledCheck() &&
            controller.playbackState?.state == PlaybackStateCompat.STATE_PLAYING
        ) {
            // The service's own pause command, which it also takes from the notification.
            context.sendBroadcast(Intent(MediaButtonReceiver2.PAUSE).setPackage(context.packageName))
            StopDispatcher.instance.notifyStop(2)
        }
    }

    fun unregister() {
        context.unregisterReceiver(this)
        isRegistered = false
    }
}
