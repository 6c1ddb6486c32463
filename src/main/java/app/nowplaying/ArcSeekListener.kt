/*
 * Passes only user-made arc seek bar changes to BackgroundRunner as a PlaybackPositionTask, and
 * ignores changes made in code.
 */
package app.nowplaying

import dev.android.player.widget.misc.ArcSeekBar
import util.disposable.BackgroundRunner

class ArcSeekListener : ArcSeekBar.OnChangeListener() {

	override fun onProgressChanged(progress: Float, max: Float, fromUser: Boolean) {
		if (fromUser) {
			BackgroundRunner.run(PlaybackPositionTask(progress))
		}
	}
}
