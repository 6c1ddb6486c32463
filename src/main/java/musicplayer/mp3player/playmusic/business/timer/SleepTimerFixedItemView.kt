/*
 * A pill-shaped sleep-timer option with an icon and a title, both read from styled attributes.
 * init inflates the layout, builds the binding and applies the attributes. It then sets the icon's
 * margin by orientation and installs a ripple background, and it recycles the TypedArray only at
 * the very end. setIcon hides the icon when it gets no drawable, and a title extension property
 * reads and writes the binding's text.
 */
package musicplayer.mp3player.playmusic.business.timer

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.RippleDrawable
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.viewbinding.ViewBindings
import viewbinding.ViewSleepTimerFixedItemBinding
import musicplayer.mp3player.playmusic.R
import util.dp
import util.dpI

class SleepTimerFixedItemView(context: Context, attrs: AttributeSet?) :
    LinearLayout(context, attrs) {
    /**
     * This is assigned in init before the setTitle and setIcon calls there, which read it.
     */
    lateinit var binding: ViewSleepTimerFixedItemBinding
    init {
        val ta = context.obtainStyledAttributes(attrs, R.styleable.SleepTimerFixedItemView)
        LayoutInflater.from(getContext()).inflate(R.layout.view_sleep_timer_fixed_item, this)

        // 查找必需的子 View，缺失时抛出异常
        fun <T : View> requireView(id: Int): T = ViewBindings.findChildViewById<T>(this, id)
            ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(id))

        val icon = requireView<ImageView>(R.id.icon)
        val title = requireView<TextView>(R.id.title)
        binding = ViewSleepTimerFixedItemBinding(this, icon, title)
        // Both setters rely on the binding assigned just above.
        setTitle(ta.getString(R.styleable.SleepTimerFixedItemView_timerTitle))
        // A missing timerIcon attribute gives null, and setIcon then hides the icon.
        setIcon(ta.getDrawable(R.styleable.SleepTimerFixedItemView_timerIcon))
        //修复各种icon 和标题的间隙
        if (orientation == HORIZONTAL) {
            (binding.icon.layoutParams as ViewGroup.MarginLayoutParams).run {
                rightMargin = 4.dpI
                // Assigning layoutParams again makes the view request a layout with the new
                // margin.
                binding.icon.layoutParams = this
            }
        } else if (orientation == VERTICAL) {
            (binding.icon.layoutParams as ViewGroup.MarginLayoutParams).run {
                bottomMargin = 6.dpI
                binding.icon.layoutParams = this
            }
        }
        gravity = Gravity.CENTER
        val color6 = ContextCompat.getColor(context, R.color.black_33)
        val colorAccent = ContextCompat.getColor(context, R.color.black_a1_alpha80)
        // A 30dp radius gives fully round ends to items up to 60dp tall.
        val cornerRadius = 30f.dp
        // 正常状态的样式
        val normalDrawable = GradientDrawable().apply {
            setColor(color6)
            // A zero-width stroke means the resting shape has no border.
            setStroke(0, 0)
            setCornerRadius(cornerRadius)
        }
        // 水波纹的遮罩
        val pressedDrawable = GradientDrawable().apply {
            setColor(colorAccent)
            setCornerRadius(cornerRadius)
        }
        // 创建 RippleDrawable
        this.background = RippleDrawable(
            ColorStateList.valueOf(colorAccent), normalDrawable, pressedDrawable
        )
        ta.recycle()
    }

    /**
     * This resolves the resource and hands it to the Drawable overload, so the same null and
     * visibility rules apply.
     */
    fun setIcon(@DrawableRes resId: Int) {
        setIcon(ContextCompat.getDrawable(context, resId))
    }

    /**
     * A null drawable sets GONE, so the icon and its margin take up no space. A non-null drawable
     * makes the icon visible again.
     */
    fun setIcon(drawable: Drawable?) {
        if (drawable != null) {
            binding.icon.visibility = View.VISIBLE
            binding.icon.setImageDrawable(drawable)
        } else {
            binding.icon.visibility = View.GONE
        }
    }

    fun setTitle(title: CharSequence?) {
        binding.title.text = title
    }

}

/** The item's title as a property, for callers that assign `item.title = ...`. */
var SleepTimerFixedItemView.title: CharSequence?
    get() = binding.title.text
    set(value) = setTitle(value)
