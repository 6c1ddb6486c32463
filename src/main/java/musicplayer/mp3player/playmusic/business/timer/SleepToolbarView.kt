/*
 * Shows a sleep-timer indicator made of an icon and a remaining-time label, both inflated from a
 * layout. A SleepTimerCompat instance reports timer state through a callback set in init, and the
 * callback swaps the icon and shows or clears the label. The view registers that instance at
 * construction, on attach and on focus gain, and unregisters it on detach and on focus loss, so
 * updates only arrive while the view is attached and its window has focus.
 */
package musicplayer.mp3player.playmusic.business.timer

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.viewbinding.ViewBindings
import musicplayer.mp3player.playmusic.R
import app.sleeptimer.SleepTimerCompat

class SleepToolbarView(context: Context, attrs: AttributeSet?) :
    RelativeLayout(context, attrs) {

    private val iconView: ImageView
    private val timeView: TextView

    /**
     * Created lazily on first access, which happens in init, so every later lifecycle call works
     * on the same instance.
     */
    private val mInterval: SleepTimerCompat
            by lazy { SleepTimerCompat(this.context, false) }

    private val mHalfDrawable: Drawable? by lazy {
        ContextCompat.getDrawable(context,
            R.drawable.ic_timer_half)
    }

    private val mNormalDrawable: Drawable? by lazy {
        ContextCompat.getDrawable(context,
            R.drawable.ic_timer)
    }

    init {
        LayoutInflater.from(context).inflate(R.layout.view_sleep_toolbar, this)
        // Bind the inflated children, reporting the first one that is missing
        var missingId = R.id.icon
        val icon = ViewBindings.findChildViewById<ImageView>(this, R.id.icon)
        val time = if (icon != null) {
            // The missing id is advanced before the second lookup, so the exception names the time
            // view only when the icon was found and the time view was not.
            missingId = R.id.time
            ViewBindings.findChildViewById<TextView>(this, R.id.time)
        } else {
            null
        }
        if (icon == null || time == null) {
            throw NullPointerException("Missing required view with ID: " + resources.getResourceName(missingId))
        }
        iconView = icon
        timeView = time
        mInterval.register()
        // While running, the half icon is shown with the formatted time; otherwise the normal icon
        // is shown and the label is emptied.
        mInterval.onTimerEvent = { running, _, format ->
            when {
                running -> {
                    iconView.setImageDrawable(mHalfDrawable)
                    timeView.text = format
                }
                else -> {
                    iconView.setImageDrawable(mNormalDrawable)
                    timeView.text = ""
                }
            }
            timeView.run { visibility = if (running) VISIBLE else INVISIBLE }
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        mInterval.register()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        mInterval.unregister()
    }

    /**
     * Losing window focus stops updates even while the view stays attached, and regaining focus
     * registers again.
     */
    override fun onWindowFocusChanged(hasWindowFocus: Boolean) {
        super.onWindowFocusChanged(hasWindowFocus)
        when {
            hasWindowFocus -> mInterval.register()
            else -> mInterval.unregister()
        }
    }
}
