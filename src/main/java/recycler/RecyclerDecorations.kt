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
}
