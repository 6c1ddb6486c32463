/*
 * Persists audio focus states delivered by broadcast: a lazily built receiver reads the state from
 * each non-null intent and passes it to AudioFocusPrefs.saveFocusState.
 */
package audiofocus

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.media.AudioManager

object AudioFocusEvents {

    private val receiverLazy = lazy { FocusStateReceiver() }
    private val receiver by receiverLazy
    private var registered = false

    class FocusStateReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent?) {
            intent ?: return
            // A missing extra stores AUDIOFOCUS_GAIN.
            val state = intent.getIntExtra("EXTRA_FOCUS_STATE", AudioManager.AUDIOFOCUS_GAIN)
            AudioFocusPrefs.saveFocusState(state)
        }
    }
}
