/*
 * Wraps an activity's content view in an inflated layout that also holds a native ad container,
 * and hides that container while the soft keyboard shrinks the window. wrapView decides whether to
 * wrap, builds the wrapper and attaches a LifecycleObserver to the activity. The observer shows
 * the ad on create, checks each global layout to toggle the container, and releases the ad and its
 * listener on destroy.
 */
package musicplayer.mp3player.playmusic.advertise

import android.app.Activity
import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import app.activity.ViewHooks
import app.util2.AppPrefs
import androidx.viewbinding.ViewBindings
import dev.android.player.business.service.equalizer.EqualizerActivity
import musicplayer.mp3player.playmusic.R
import musicplayer.mp3player.playmusic.ui.feedback.FeedbackActivity
import musicplayer.mp3player.playmusic.ui.nowplaying.NowPlayingActivity
import musicplayer.mp3player.playmusic.ui.splash.SplashActivity
import nativeads.NativeAds

/**
 * 显示键盘时隐藏广告
 */
class BottomAdvertiseProvider : ViewHooks.ViewHook {
    /**
     * Returns content unchanged for the four listed activities and for premium users. Otherwise it
     * returns the wrapper LinearLayout with content placed inside its delegate container.
     */
    override fun wrapView(activity: Activity, content: View): View {
        if (activity is SplashActivity
            || activity is FeedbackActivity
            || activity is EqualizerActivity
            || activity is NowPlayingActivity
        ) {
            return content
        }
        if (AppPrefs.getInstance(activity).isPremiumUser()) {
            return content
        }
        val root = activity.findViewById<ViewGroup>(android.R.id.content)
        // root only supplies layout params, and attachToRoot false leaves the wrapper detached
        // until the returned view is installed.
        val delegate = activity.layoutInflater.inflate(
            R.layout.delegate_contentview_wrapper, root, false
        )
        // missingId tracks the lookup in progress, so the exception below names whichever of the
        // two ids the wrapper layout lacked.
        var missingId = R.id.ad_container
        val adContainer = ViewBindings.findChildViewById<FrameLayout>(
            delegate,
            R.id.ad_container
        )
        if (null != adContainer) {
            missingId = R.id.delegate_container
            val delegateContainer = ViewBindings.findChildViewById<FrameLayout>(
                delegate,
                R.id.delegate_container
            )
            if (null != delegateContainer) {
                val layout = delegate as LinearLayout
                delegateContainer.addView(content)
                // Only an AppCompatActivity exposes a lifecycle here. For any other activity no
                // observer is created, so no ad is shown and no layout listener is registered.
                val owner: AppCompatActivity? = activity as? AppCompatActivity
                owner?.lifecycle?.addObserver(LifecycleObserver(activity, adContainer))
                return layout
            }
        }
        throw NullPointerException(
            "Missing required view with ID: " + delegate.resources.getResourceName(missingId)
        )
    }

    class LifecycleObserver(
        val activity: Activity,
        val container: ViewGroup
    ) : DefaultLifecycleObserver, ViewTreeObserver.OnGlobalLayoutListener {
        /**
         * Visible frame height from the first global layout seen in adjust-resize mode. Later
         * layouts are compared against it, and it is not updated afterwards.
         */
        var baseHeight = 0

        init {
            // Registered at construction, before any lifecycle callback. Removed again in onDestroy.
            container.viewTreeObserver.addOnGlobalLayoutListener(this)
        }

        /**
         * LifecycleRegistry brings a late observer up to the current state, so this still runs
         * when the observer is added after the activity is already CREATED.
         */
        override fun onCreate(owner: LifecycleOwner) {
            NativeAds.presenter.show(activity, container)
        }

        override fun onPause(owner: LifecycleOwner) {
        }

        override fun onResume(owner: LifecycleOwner) {
        }

        override fun onStart(owner: LifecycleOwner) {
        }

        override fun onDestroy(owner: LifecycleOwner) {
            container.viewTreeObserver.removeOnGlobalLayoutListener(this)
            owner.lifecycle.removeObserver(this)
            NativeAds.release(activity)
        }

        override fun onStop(owner: LifecycleOwner) {
        }

        override fun onGlobalLayout() {
            try {
                val softInputMode = activity.window.attributes.softInputMode
                if (softInputMode and WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE == WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE) {
                    val r = Rect()
                    activity.window.decorView.getWindowVisibleDisplayFrame(r)
                    if (baseHeight == 0) {
                        baseHeight = r.height()
                    }
                    // Example: the first layout records 2000 px. With the keyboard open the frame
                    // is 1200 < 2000, so the container is GONE. When the keyboard closes the frame
                    // is 2000 again and the container is VISIBLE.
                    container.visibility = if (r.height() < baseHeight) View.GONE else View.VISIBLE
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}
