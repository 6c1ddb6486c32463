package app.search

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.player.tasks.RecyclerHelper

/**
 * Puts a list page's state views (empty view, loading placeholder) into the list's parent, over
 * the list and the same size; views already placed or null are skipped.
 */
internal fun RecyclerHelper.layoutStateViews(list: RecyclerView, vararg views: View?) {
    val parent = list.parent as? ViewGroup ?: return
    for (view in views) {
        if (view != null && view.parent == null) {
            parent.addView(view, ViewGroup.LayoutParams(list.width, list.height))
        }
    }
}
