/*
 * Binds a FolderHeaderView's action header, count text and manager icon by looking each one up
 * inside the header, and returns a new ActionHeaderBinding on every call.
 */
package app.ui.folder

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.views.ViewFinder
import musicplayer.mp3player.playmusic.R
import musicplayer.mp3player.playmusic.view.ActionHeaderInnerView
import viewbinding.ActionHeaderBinding

class ActionHeaderBinder(private val itemView: FolderHeaderView) : () -> ActionHeaderBinding {
    override fun invoke(): ActionHeaderBinding {
            // id is set before each lookup, so a missing view, such as the manager icon, is named
            // in the NullPointerException thrown after the checks.
            val rootView: View = itemView
            var id: Int = musicplayer.mp3player.playmusic.R.id.actions
            val actions: ActionHeaderInnerView? = ViewFinder.findChild(rootView, musicplayer.mp3player.playmusic.R.id.actions)
            if (actions != null) {
                id = R.id.count
                val count: TextView? = ViewFinder.findChild(rootView, R.id.count)
                if (count != null) {
                    id = R.id.manager
                    val manager: ImageView? = ViewFinder.findChild(rootView, R.id.manager)
                    if (manager != null) {
                        return ActionHeaderBinding(rootView, actions, count, manager)
                    }
                }
            }

        val missingId = rootView.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: ".plus(missingId))
    }
}
