/*
 * Builds a SimpleItemBinding for a genre count header by finding its count text view and manager
 * image view. Each lookup throws NullPointerException naming the missing resource if that child is
 * absent. It takes no arguments, so it fits anywhere a zero-argument function is expected.
 */
package app.genre.ui

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.viewbinding.ViewBindings as BindingUtils
import kotlin.jvm.functions.Function0 as NoArgFunction
import viewbinding.SimpleItemBinding
import kotlin.jvm.internal.Lambda
import musicplayer.mp3player.playmusic.R

class GenreHolderFactory(val itemView: GenreCountHeader) : Lambda<SimpleItemBinding>(0), NoArgFunction<SimpleItemBinding> {
    override fun invoke(): SimpleItemBinding {
        val rootView: View = itemView
        val viewId = R.id.count
        val count = BindingUtils.findChildViewById(rootView, viewId) as TextView?
                ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(viewId)}")
        val viewId2 = R.id.manager
        val manager = BindingUtils.findChildViewById(rootView, viewId2) as ImageView?
                ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(viewId2)}")
        return SimpleItemBinding(rootView, count, manager)
    }

}
