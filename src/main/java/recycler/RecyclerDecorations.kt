package recycler

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/** Item decorations shared by the app's lists. */
object RecyclerDecorations {
    /** Leaves [space] pixels between neighbouring items, along the list's direction. */
    @JvmStatic
    fun addSpacing(recyclerView: RecyclerView, space: Int) {
        recyclerView.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                if (parent.getChildAdapterPosition(view) <= 0) {
                    return
                }
                val horizontal = (parent.layoutManager as? LinearLayoutManager)?.orientation == RecyclerView.HORIZONTAL
                if (horizontal) {
                    outRect.left = space
                } else {
                    outRect.top = space
                }
            }
        })
    }

    /** Leaves [across] pixels between the rows of a grid and [along] between its columns (or, in a vertical grid, the other way round). */
    class SpacingDecoration(private val across: Int, private val along: Int) : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            val grid = parent.layoutManager as? androidx.recyclerview.widget.GridLayoutManager ?: return
            val position = parent.getChildAdapterPosition(view)
            if (position < 0) {
                return
            }
            val firstLine = position < grid.spanCount
            val firstInLine = position % grid.spanCount == 0
            if (grid.orientation == RecyclerView.HORIZONTAL) {
                if (!firstLine) outRect.left = along
                if (!firstInLine) outRect.top = across
            } else {
                if (!firstLine) outRect.top = along
                if (!firstInLine) outRect.left = across
            }
        }
    }
}
