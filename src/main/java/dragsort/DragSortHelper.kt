package dragsort

import android.graphics.Canvas
import android.view.MotionEvent
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Drag-to-reorder for a RecyclerView: a row is picked up by touching its handle view
 * ([viewHandleId]) and follows the finger; on release [onItemMovedListener] gets the row's first
 * and last adapter positions. Added as an item decoration (it draws nothing) and as an item touch
 * listener; [scrollListener] keeps the dragged row under the finger while the list scrolls.
 */
class DragSortHelper : RecyclerView.ItemDecoration(), RecyclerView.OnItemTouchListener {

    fun interface OnItemMovedListener {
        fun onItemMoved(from: Int, to: Int)
    }

    var viewHandleId: Int = View.NO_ID
    var onItemMovedListener: OnItemMovedListener? = null

    private var list: RecyclerView? = null
    private var dragged: RecyclerView.ViewHolder? = null
    private var fromPosition = RecyclerView.NO_POSITION
    private var lastY = 0f

    val scrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            dragged?.itemView?.let { it.translationY += dy }
        }
    }

    override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
        if (e.actionMasked != MotionEvent.ACTION_DOWN) return dragged != null
        val row = rv.findChildViewUnder(e.x, e.y) ?: return false
        val handle = row.findViewById<View>(viewHandleId) ?: return false
        if (!hit(handle, row, e)) return false
        val holder = rv.getChildViewHolder(row)
        if (holder.bindingAdapterPosition == RecyclerView.NO_POSITION) return false
        list = rv
        dragged = holder
        fromPosition = holder.bindingAdapterPosition
        lastY = e.y
        rv.parent?.requestDisallowInterceptTouchEvent(true)
        return true
    }

    override fun onTouchEvent(rv: RecyclerView, e: MotionEvent) {
        val holder = dragged ?: return
        when (e.actionMasked) {
            MotionEvent.ACTION_MOVE -> {
                holder.itemView.translationY += e.y - lastY
                lastY = e.y
                val center = holder.itemView.top + holder.itemView.translationY + holder.itemView.height / 2f
                val over = rv.findChildViewUnder(e.x, center) ?: return
                val target = rv.getChildViewHolder(over)
                val from = holder.bindingAdapterPosition
                val to = target.bindingAdapterPosition
                if (target !== holder && from != RecyclerView.NO_POSITION && to != RecyclerView.NO_POSITION) {
                    // The row keeps its place under the finger across the swap of layout slots.
                    holder.itemView.translationY += holder.itemView.top - over.top
                    rv.adapter?.notifyItemMoved(from, to)
                }
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                holder.itemView.translationY = 0f
                holder.itemView.elevation = 0f
                val to = holder.bindingAdapterPosition
                dragged = null
                if (fromPosition != RecyclerView.NO_POSITION && to != RecyclerView.NO_POSITION && to != fromPosition) {
                    onItemMovedListener?.onItemMoved(fromPosition, to)
                }
                fromPosition = RecyclerView.NO_POSITION
            }
        }
    }

    override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {}

    override fun onDrawOver(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        // The dragged row is drawn over its neighbours.
        dragged?.itemView?.let { it.elevation = if (dragged != null) 8f else 0f }
    }

    private fun hit(handle: View, row: View, e: MotionEvent): Boolean {
        var left = handle.left
        var top = handle.top
        var parent = handle.parent
        while (parent is View && parent !== row) {
            left += parent.left
            top += parent.top
            parent = parent.parent
        }
        val x = e.x - row.left - row.translationX
        val y = e.y - row.top - row.translationY
        return x >= left && x < left + handle.width && y >= top && y < top + handle.height
    }
}
