/*
 * Builds an ActionHeaderInnerBinding for an ActionHeaderInnerView by looking up its six children
 * inside the view itself: the left container, icon and text, then the same three on the right.
 * Each invoke makes a fresh binding. A missing child throws a NullPointerException that names that
 * child's resource.
 */
package app.ui.components

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import app.views.ViewFinder
import musicplayer.mp3player.playmusic.R
import musicplayer.mp3player.playmusic.view.ActionHeaderInnerView
import viewbinding.ActionHeaderInnerBinding

class HeaderViewBinder(private val view: ActionHeaderInnerView) : () -> ActionHeaderInnerBinding {

    /**
     * id is reassigned before every lookup, so the failure message names the first absent view;
     * for example, if left_tv is missing, left_container and left_icon were found and the message
     * cites left_tv.
     */
    override fun invoke(): ActionHeaderInnerBinding {
        val rootView: View = view
        var id = R.id.left_container
        val leftContainer: LinearLayout? = ViewFinder.findChild(rootView, R.id.left_container)
        if (leftContainer != null) {
            id = R.id.left_icon
            val leftIcon: ImageView? = ViewFinder.findChild(rootView, R.id.left_icon)
            if (leftIcon != null) {
                id = R.id.left_tv
                val leftTv: TextView? = ViewFinder.findChild(rootView, R.id.left_tv)
                if (leftTv != null) {
                    id = R.id.right_container
                    val rightContainer: LinearLayout? = ViewFinder.findChild(rootView, R.id.right_container)
                    if (rightContainer != null) {
                        // right_icon is resolved through musicplayer.mp3player.playmusic.R, not the app R
                        // class used by the other lookups.
                        id = musicplayer.mp3player.playmusic.R.id.right_icon
                        val rightIcon: ImageView? = ViewFinder.findChild(rootView, musicplayer.mp3player.playmusic.R.id.right_icon)
                        if (rightIcon != null) {
                            id = R.id.right_tv
                            val rightTv: TextView? = ViewFinder.findChild(rootView, R.id.right_tv)
                            if (rightTv != null) {
                                return ActionHeaderInnerBinding(rootView, leftContainer, leftIcon, leftTv, rightContainer, rightIcon, rightTv)
                            }
                        }
                    }
                }
            }
        }

        // This is reached only when one of the nested null checks failed.
        val missingId = rootView.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: ".plus(missingId))
    }


}
