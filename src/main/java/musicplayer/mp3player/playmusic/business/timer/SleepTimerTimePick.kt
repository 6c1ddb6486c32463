package musicplayer.mp3player.playmusic.business.timer

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.NumberPicker

/**
 * Custom sleep-timer length: an hour picker (0-23) and a minute picker (0-59). Every change
 * reports the picked length in milliseconds to the listener.
 */
class SleepTimerTimePick @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {

    fun interface OnTimePickListener {
        fun onTimeSet(time: Long)
    }

    private val hours = NumberPicker(context).apply { minValue = 0; maxValue = 23 }
    private val minutes = NumberPicker(context).apply { minValue = 0; maxValue = 59 }
    private var listener: OnTimePickListener? = null

    /** The picked length in milliseconds. */
    val time: Long
        get() = (hours.value * 60L + minutes.value) * 60L * 1000L

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER
        addView(hours)
        addView(minutes)
        val changed = NumberPicker.OnValueChangeListener { _, _, _ -> listener?.onTimeSet(time) }
        hours.setOnValueChangedListener(changed)
        minutes.setOnValueChangedListener(changed)
    }

    fun setTimeSelectionListener(listener: OnTimePickListener?) {
        this.listener = listener
    }

    /** Shows a length in milliseconds, e.g. a saved one. */
    fun setTime(time: Long) {
        val totalMinutes = (time / 60000L).coerceIn(0L, 23L * 60 + 59)
        hours.value = (totalMinutes / 60).toInt()
        minutes.value = (totalMinutes % 60).toInt()
    }
}
