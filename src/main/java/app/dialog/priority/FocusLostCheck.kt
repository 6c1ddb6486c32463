/*
 * Reports whether the focus-loss dialog is due: playback must be stopped, the stored focus state
 * must be AUDIOFOCUS_LOSS, and the no-reminder flag must be unset.
 */
package app.dialog.priority

import android.media.AudioManager
import app.playback.MusicServiceBridge
import audiofocus.AudioFocusPrefs

/**
 * Priority 2: Focus lost dialog.
 */
object FocusLostCheck {
    suspend operator fun invoke(): Boolean {
        val isPlaying = MusicServiceBridge.isServicePlaying()
        return if (!isPlaying) {
            // A missing state defaults to AUDIOFOCUS_GAIN, which means no dialog.
            AudioFocusPrefs.prefs.getInt("AUDIO_FOCUS_STATE", AudioManager.AUDIOFOCUS_GAIN) ==
                AudioManager.AUDIOFOCUS_LOSS &&
                !AudioFocusPrefs.prefs.getBoolean("IS_NO_REMINDER", false)
        } else {
            false
        }
    }
}
