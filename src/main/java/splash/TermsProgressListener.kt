/*
 * Mirrors the fragment's progress animator into its progress bar. The catch absorbs the
 * NullPointerException from binding!! when a frame arrives after onDestroyView has cleared the
 * binding.
 */
package splash

import android.animation.ValueAnimator
import android.widget.ProgressBar

class TermsProgressListener(private val fragment: TermsServiceFragment) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        try {
            (fragment.binding!!.D as ProgressBar).progress = (animation.animatedValue as Float).toInt()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
