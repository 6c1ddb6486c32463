/*
 * A menu-style row with an icon and a title, inflated from its own layout and filled from XML
 * attributes. The setters let code replace the icon or the title later, either by resource id or
 * by value.
 */
package musicplayer.mp3player.playmusic.view

import android.content.Context
import android.content.res.Resources
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.util.TypedValue
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import musicplayer.mp3player.playmusic.R

class MoreActionItem(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

    val iconView: ImageView
    val titleView: TextView

    init {
        inflate(context, R.layout.item_more_action_view, this)
        iconView = findViewById(R.id.icon)
        titleView = findViewById(R.id.title)

        val ta = context.obtainStyledAttributes(attrs, R.styleable.MoreActionItem, 0, 0)
        iconView.setImageDrawable(ta.getDrawable(R.styleable.MoreActionItem_actionIcon))
        titleView.text = ta.getString(R.styleable.MoreActionItem_actionTitle)
        // Text size is read in pixels. Without the attribute it falls back to 16sp, converted with
        // the system display metrics rather than this context's; at a scaled density of 3 that
        // gives 48 px.
        titleView.setTextSize(
            TypedValue.COMPLEX_UNIT_PX,
            ta.getDimension(
                R.styleable.MoreActionItem_actionTextSize, TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_SP, 16f, Resources.getSystem().displayMetrics
                )
            )
        )
        ta.recycle()
    }

    fun setIcon(icon: Int) {
        iconView.setImageResource(icon)
    }

    fun setIcon(icon: Drawable) {
        iconView.setImageDrawable(icon)
    }

    fun setTitle(title: Int) {
        titleView.setText(title)
    }

    fun setTitle(title: CharSequence) {
        titleView.text = title
    }
}
