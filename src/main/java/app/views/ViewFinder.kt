package app.views

import android.view.View
import androidx.viewbinding.ViewBindings

/** Hand-written view bindings look their child views up here (null when the layout lacks one). */
object ViewFinder {
    @JvmStatic
    fun <T : View> findChild(root: View, id: Int): T? = ViewBindings.findChildViewById(root, id)
}
