/*
 * Stops ancestor views from taking over a touch gesture unless the drag turns clearly sideways.
 * The start point of each gesture is stored on ACTION_DOWN, and every move is judged against it
 * before the event is dispatched normally.
 */
package musicplayer.mp3player.playmusic.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.LinearLayout
import kotlin.math.abs

class LinearLayoutInViewPager2 : LinearLayout {
    constructor(context: Context?, attributeSet: AttributeSet?): super(context, attributeSet, 0)

    var lastTouchX = 0
    var lastTouchY = 0

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {

        when (ev.action) {
            MotionEvent.ACTION_DOWN -> {
                //record start x,y
                lastTouchX = ev.x.toInt()
                lastTouchY = ev.y.toInt()
                parent.requestDisallowInterceptTouchEvent(true)
            }
            MotionEvent.ACTION_MOVE -> {
                val x = ev.x.toInt();
                val y = ev.getY().toInt();
                // a mostly horizontal drag lets the parent intercept
                if (abs(x - lastTouchX) > abs(y - lastTouchY) + 80) {
                    parent.requestDisallowInterceptTouchEvent(false)
                } else {
                    parent.requestDisallowInterceptTouchEvent(true)
                }
            }
            MotionEvent.ACTION_UP -> {
                parent.requestDisallowInterceptTouchEvent(true)
            }
            MotionEvent.ACTION_CANCEL -> {
                parent.requestDisallowInterceptTouchEvent(true)
            }
        }
        return super.dispatchTouchEvent(ev)
    }
}
