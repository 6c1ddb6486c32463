/*
 * When run, builds a Rect from the four given values and sets it as the view's TouchDelegate,
 * which forwards touches to that view.
 */
package app.nowplaying

import android.graphics.Rect
import android.view.TouchDelegate
import android.view.View

class ExpandTouchTask5(private val view: View, private val left: Int, private val top: Int, private val right: Int, private val bottom: Int) : Runnable {

    override fun run() {
        view.touchDelegate = TouchDelegate(Rect(left, top, right, bottom), view)
    }
}
