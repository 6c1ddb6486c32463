package dragsort

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/** Scrolls a list so a row shows. */
object ScrollHelper {
    /** Puts the row at the top of a linear list (as far as the list can scroll), else scrolls it into view. */
    @JvmStatic
    fun scrollToPosition(position: Int, list: RecyclerView) {
        val manager = list.layoutManager
        if (manager is LinearLayoutManager) {
            manager.scrollToPositionWithOffset(position, 0)
        } else {
            list.scrollToPosition(position)
        }
    }
}
