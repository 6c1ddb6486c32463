package app.home

import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver

/**
 * Once [observed] is first laid out, puts the page's empty and loading views over [anchor], in
 * its parent and at its size, and stops listening.
 */
class ScrollLayoutListener(
    private val observed: View,
    private val anchor: View,
    private val fragment: ForYouFragment
) : ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        observed.viewTreeObserver.removeOnGlobalLayoutListener(this)
        val parent = anchor.parent as? ViewGroup ?: return
        for (state in listOf(fragment.emptyView, fragment.loadingView)) {
            if (state != null && state.parent == null) {
                parent.addView(state, anchor.layoutParams.width, anchor.layoutParams.height)
            }
        }
    }
}
