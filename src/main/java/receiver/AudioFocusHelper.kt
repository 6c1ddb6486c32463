package receiver

import android.content.Context
import android.media.AudioManager
import androidx.media.AudioAttributesCompat
import androidx.media.AudioFocusRequestCompat
import androidx.media.AudioManagerCompat
import app.logging.StopBroadcaster
import app.logging.StopDispatcher
import app.playback2.PlaybackManager

/**
 * Holds audio focus for the player: asked for when playback starts, given up when it stops. On a
 * loss playback pauses (and resumes when a short loss ends), on ducking the volume drops. Every
 * change also goes to the focus listeners (the "resume?" dialog's broadcast, analytics).
 */
class AudioFocusHelper(context: Context, private val manager: PlaybackManager) :
    AudioManager.OnAudioFocusChangeListener {

    private val audioManager = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
    private val request = AudioFocusRequestCompat.Builder(AudioManagerCompat.AUDIOFOCUS_GAIN)
        .setAudioAttributes(
            AudioAttributesCompat.Builder()
                .setUsage(AudioAttributesCompat.USAGE_MEDIA)
                .setContentType(AudioAttributesCompat.CONTENT_TYPE_MUSIC)
                .build()
        )
        .setOnAudioFocusChangeListener(this)
        .build()

    @Volatile
    private var resumeOnGain = false

    /** True when the player may play. */
    fun request(): Boolean =
        AudioManagerCompat.requestAudioFocus(audioManager, request) == AudioManager.AUDIOFOCUS_REQUEST_GRANTED

    fun abandon() {
        resumeOnGain = false
        AudioManagerCompat.abandonAudioFocusRequest(audioManager, request)
    }

    override fun onAudioFocusChange(focusChange: Int) {
        StopBroadcaster.instance.notifyStop(focusChange)
        when (focusChange) {
            AudioManager.AUDIOFOCUS_LOSS, AudioManager.AUDIOFOCUS_LOSS_TRANSIENT -> {
                val playing = manager.isPlaying
                resumeOnGain = playing && focusChange == AudioManager.AUDIOFOCUS_LOSS_TRANSIENT
                if (playing) {
                    manager.playerCore.pause()
                    StopDispatcher.instance.notifyStop(0)
                }
            }
            AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK -> manager.playerCore.setVolume2(0.2f)
            AudioManager.AUDIOFOCUS_GAIN -> {
                manager.playerCore.setVolume2(1f)
                if (resumeOnGain) {
                    resumeOnGain = false
                    manager.play()
                }
            }
        }
    }
}
