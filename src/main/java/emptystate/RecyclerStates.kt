package emptystate

import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import androidx.recyclerview.widget.RecyclerView
import app.player.tasks.RecyclerHelper

/** The name the artist pages use for [RecyclerHelper]. */
object RecyclerStates {
    @JvmStatic
    fun setup(recyclerView: RecyclerView, fixedSize: Boolean) = RecyclerHelper.setup(recyclerView, fixedSize)

    /**
     * Once [owner] is first laid out, puts the empty-state and loading views (built without a
     * parent) into [list]'s parent, right after the list and with its layout params, so they take
     * the list's place when it is hidden; then stops listening.
     */
    class LayoutListener(
        private val owner: View,
        private val list: View,
        private val emptyView: View?,
        private val loadingView: View?
    ) : ViewTreeObserver.OnGlobalLayoutListener {
        override fun onGlobalLayout() {
            owner.viewTreeObserver.removeOnGlobalLayoutListener(this)
            val parent = list.parent as? ViewGroup ?: return
            var index = parent.indexOfChild(list) + 1
            for (view in listOf(emptyView, loadingView)) {
                if (view != null && view.parent == null) {
                    parent.addView(view, index++, ViewGroup.LayoutParams(list.layoutParams))
                }
            }
        }
    }
}
