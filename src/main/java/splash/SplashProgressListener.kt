/*
 * Copies each animation frame's float value, truncated toward zero, into the splash activity's
 * progress bar, so 42.9f shows as 42.
 */
package splash

import android.animation.ValueAnimator
import musicplayer.mp3player.playmusic.ui.splash.SplashActivity

class SplashProgressListener(private val activity: SplashActivity) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        val progress = animation.animatedValue as Float
        activity.binding.progressBar.progress = progress.toInt()
    }
}
