/*
 * Runs the loading state machine on the main thread. The fragment posts messages for the ad
 * result, the progress animation's end, and the minimum and maximum waits. Each message sets a
 * flag on the fragment and decides whether loading is finished through resetLoadingState. Every
 * branch returns true, so each message counts as handled.
 */
package splash

import android.os.Handler
import android.os.Message
import android.util.Log
import android.view.View
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieDrawable

class TermsHandlerCallback(private val fragment: TermsServiceFragment) : Handler.Callback {
    override fun handleMessage(msg: Message): Boolean {
        when (msg.what) {
            TermsServiceFragment.Companion.MSG_START_PROGRESS -> {
                Log.e("TermServiceFragment", "HandlerCallbacks: MSG_START_PROGRESS")
            }
            TermsServiceFragment.Companion.MSG_AD_RESULT -> {
                Log.e("TermServiceFragment", "HandlerCallbacks: MSG_AD_RESULT")
                fragment.adLoaded = true
                msg.obj as Boolean
                // An ad result that arrives after the animation has ended finishes at once. An
                // earlier result ends the animation early only if the minimum wait has passed;
                // otherwise the later MSG_MIN_DURATION decides.
                if (fragment.animationEnded) {
                    fragment.resetLoadingState()
                } else if (fragment.minDurationPassed) {
                    val animator = fragment.progressAnimator
                    if (animator != null) {
                        animator.end()
                    } else {
                        fragment.resetLoadingState()
                    }
                }
            }
            TermsServiceFragment.Companion.MSG_ANIMATION_END -> {
                Log.e("TermServiceFragment", "HandlerCallbacks: MSG_ANIMATION_END")
                fragment.animationEnded = true
                // Example: the ad arrives at 2 s and the minimum wait passes at 3 s, so the end
                // message at 5 s finds both flags set and finishes. With no ad yet, a looping
                // loading animation is shown while waiting.
                if (fragment.adLoaded && fragment.minDurationPassed) {
                    fragment.resetLoadingState()
                    return true
                }
                (fragment.binding!!.C as LottieAnimationView).apply {
                    visibility = View.VISIBLE
                    setAnimation("loading.json")
                    repeatCount = LottieDrawable.INFINITE
                    playAnimation()
                }
            }
            TermsServiceFragment.Companion.MSG_MIN_DURATION -> {
                Log.e("TermServiceFragment", "HandlerCallbacks: MSG_MIN_DURATION")
                fragment.minDurationPassed = true
                // If the animation has already ended or no animator exists, loading finishes
                // directly; otherwise the running animator jumps to its end.
                if (fragment.adLoaded) {
                    val animator = fragment.progressAnimator
                    if (!fragment.animationEnded && animator != null) {
                        animator.end()
                    } else {
                        fragment.resetLoadingState()
                    }
                    return true
                }
            }
            // The maximum wait finishes loading whatever the other flags hold.
            TermsServiceFragment.Companion.MSG_MAX_DURATION -> {
                Log.e("TermServiceFragment", "HandlerCallbacks: MSG_MAX_DURATION")
                fragment.resetLoadingState()
            }
        }
        return true
    }
}
