/*
 * Inflates its own layout into itself, then fills the left and right icon and label from XML
 * attributes. Click handlers are set later through the two setters, which attach them to the
 * containers.
 */
package musicplayer.mp3player.playmusic.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import musicplayer.mp3player.playmusic.R

/** Header action bar with a left and a right action (icon and text each, from the layout's attributes). */
class ActionHeaderInnerView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {

    init {
        inflate(context, R.layout.view_action_header_inner, this)
        // No default style or attribute is passed, so only attributes set on the view count; a
        // missing one yields null and leaves that icon or text empty.
        val ta = context.obtainStyledAttributes(attrs, R.styleable.ActionHeaderInnerView, 0, 0)
        findViewById<ImageView>(R.id.left_icon).setImageDrawable(ta.getDrawable(R.styleable.ActionHeaderInnerView_leftActionIcon))
        findViewById<TextView>(R.id.left_tv).text = ta.getString(R.styleable.ActionHeaderInnerView_leftActionText)
        findViewById<ImageView>(R.id.right_icon).setImageDrawable(ta.getDrawable(R.styleable.ActionHeaderInnerView_rightActionIcon))
        findViewById<TextView>(R.id.right_tv).text = ta.getString(R.styleable.ActionHeaderInnerView_rightActionText)
        // TypedArray instances are pooled and must be recycled after the last read.
        ta.recycle()
    }

    fun setLeftViewOnClickListener(listener: View.OnClickListener?) {
        // Set on the container so a tap on the icon or the text works alike; passing null removes
        // the handler.
        findViewById<View>(R.id.left_container).setOnClickListener(listener)
    }

    fun setRightViewOnClickListener(listener: View.OnClickListener?) {
        findViewById<View>(R.id.right_container).setOnClickListener(listener)
    }
}
