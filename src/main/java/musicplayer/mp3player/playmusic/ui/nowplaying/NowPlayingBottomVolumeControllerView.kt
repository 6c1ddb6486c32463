/*
 * Shows a slider that both mirrors and sets the music stream volume. A VolumeController reads the
 * current and maximum volume and reports changes through onVolumeChanged, which moves the seek
 * bar. User drags go through a VolumeSeekListener built with this view and end in
 * handleVolumeProgressChange, which writes STREAM_MUSIC. The controller is registered at
 * construction and again on each attach, and unregistered on detach.
 */
package musicplayer.mp3player.playmusic.ui.nowplaying

import android.view.View

import app.util2.AppLogger
import android.content.Context
import android.media.AudioManager
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.SeekBar
import viewbinding.NowPlayingVolumeBinding as l_2
import audio.VolumeController
import musicplayer.mp3player.playmusic.R
import app.nowplaying.VolumeSeekListener
import unnamed.LogHelper
import app.util2.ResultUtils
import androidx.viewbinding.ViewBindings
class NowPlayingBottomVolumeControllerView(context: Context, attr: AttributeSet?) :
        LinearLayout(context, attr), VolumeController.VolumeListener {
    val TAG = "VolumeController"

    /**
     * Created on first access, which happens in init.
     */
    private val mObserver by lazy {
        VolumeController(context)
    }

    private val binding: l_2

    init {
        gravity = Gravity.CENTER
        orientation = VERTICAL
        setPadding(ResultUtils.dpToPx(28), 0, ResultUtils.dpToPx(28), 0)
        LayoutInflater.from(context).inflate(R.layout.view_nowplaying_bottom_volume, this)

        // The binding is built by hand, so a layout without volume_progress fails here with the
        // missing id's resource name.
        val seekBar = ViewBindings.findChildViewById<View>(this, R.id.volume_progress) as SeekBar?
            ?: throw NullPointerException(
                "Missing required view with ID: " + resources.getResourceName(R.id.volume_progress))
        binding = l_2(this, seekBar)

        seekBar.setOnSeekBarChangeListener(VolumeSeekListener(this))

        // The listener is set before register so the first reported change already reaches this
        // view.
        mObserver.listener = this
        mObserver.register()

        // Trigger forcing init the observer & update current progress
        mObserver.currentVolume
        mObserver.maxVolume
        val currentVolume = mObserver.currentVolume
        mObserver.maxVolume
        seekBar.progress = currentVolume
        seekBar.max = mObserver.maxVolume
        // SeekBar clamps progress to the max in force at the time of the call, so progress is set
        // again after max; this also picks up the current volume afresh.
        seekBar.progress = mObserver.currentVolume
    }

    fun handleVolumeProgressChange(progress: Int) {
        LogHelper.logDebug("onVolumeProgressChange ", progress, TAG)
        // Flags 0 means the system volume UI is not shown; if audioManager is null the volume is
        // left alone, but the event below is still logged.
        mObserver.audioManager?.setStreamVolume(
                AudioManager.STREAM_MUSIC,
                progress,
                0)
        AppLogger.logEvent("FullScreen_Song", "More_Volume")
    }

    override fun onVolumeChanged(volume: Int, maxVolume: Int, scale: Float) {
        binding.volumeProgress.progress = volume
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Registering on every attach pairs with unregister on detach, so a view that is removed
        // and re-added resumes getting volume changes.
        mObserver.register()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        mObserver.unregister()
    }
}
