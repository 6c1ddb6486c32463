package app.views

import android.view.View
import androidx.viewbinding.ViewBindings

/** Finds a required child of an inflated layout by id (null when the layout lacks it). */
object ViewFinder {
    @JvmStatic
    fun <T : View> findChild(rootView: View, id: Int): T? = ViewBindings.findChildViewById(rootView, id)

    @JvmStatic
    fun findChildViewById(rootView: View, id: Int): View? = ViewBindings.findChildViewById(rootView, id)
}
