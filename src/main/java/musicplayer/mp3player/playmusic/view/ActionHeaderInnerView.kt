package musicplayer.mp3player.playmusic.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import musicplayer.mp3player.playmusic.R

/** Header action bar with a left and a right action (icon and text each). */
class ActionHeaderInnerView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {

    init {
        inflate(context, R.layout.view_action_header_inner, this)
    }

    fun setLeftViewOnClickListener(listener: View.OnClickListener?) {
        findViewById<View>(R.id.left_container).setOnClickListener(listener)
    }

    fun setRightViewOnClickListener(listener: View.OnClickListener?) {
        findViewById<View>(R.id.right_container).setOnClickListener(listener)
    }
}
