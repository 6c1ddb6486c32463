/*
 * Rebuilds the scanning label on each animation frame as the scanning string followed by num+1
 * dots, so a value of 2 gives three dots; a negative value gives no dots.
 */
package app.scan

import android.animation.ValueAnimator
import musicplayer.mp3player.playmusic.R
import musicplayer.mp3player.playmusic.ui.scan.ScanMusicActivity

class ScanningDotsListener(private val activity: ScanMusicActivity) : ValueAnimator.AnimatorUpdateListener  {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        val num = animation.animatedValue as Int
        val sb = StringBuilder()
        if (num >= 0) {
            var i = 0
            do {
                sb.append(".")
            } while (i++ != num)
        }
        sb.insert(0, activity.getString(R.string.scanning))
        activity.binding.scanningText.text = sb.toString()
    }
}
