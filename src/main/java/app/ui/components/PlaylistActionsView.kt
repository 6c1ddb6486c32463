/*
 * Custom LinearLayout that inflates its section layout into itself at construction. On first
 * access to binding it binds the more button, shuffle button, recycler view and title.
 * recyclerview is a shortcut into that binding. mOnActionClickListener stays null until a caller
 * assigns it.
 */
package app.ui.components

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import dev.android.player.framework.data.model.Song
import dev.android.player.widget.text.CornersButton
import musicplayer.mp3player.playmusic.R
import viewbinding.RecyclerDialogBinding

open class PlaylistActionsView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {
    init {
        View.inflate(context, R.layout.view_base_for_your_component, this)
    }

    /**
     * This runs after the init block has inflated the layout. A missing child makes the access
     * throw, naming its id; lazy does not cache a thrown exception, so the lookup runs again on
     * the next access.
     */
    val binding: RecyclerDialogBinding by lazy {
        val rootView: View = this
        var id: Int = R.id.btn_more
        val buttonMore: CornersButton? = ViewBindings.findChildViewById(rootView, R.id.btn_more)
        if (buttonMore != null) {
            id = R.id.btn_shuffle
            val buttonShuffle: CornersButton? = ViewBindings.findChildViewById(rootView, R.id.btn_shuffle)
            if (buttonShuffle != null) {
                id = R.id.recyclerview
                val recyclerview: RecyclerView? = ViewBindings.findChildViewById(rootView, R.id.recyclerview)
                if (recyclerview != null) {
                    id = musicplayer.mp3player.playmusic.R.id.title
                    val title: TextView? = ViewBindings.findChildViewById(rootView, musicplayer.mp3player.playmusic.R.id.title)
                    if (title != null) {
                        return@lazy RecyclerDialogBinding(this, buttonMore, buttonShuffle, recyclerview, title)
                    }
                }
            }
        }
        val missingId = rootView.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: ".plus(missingId))
    }
    /**
     * Reading this property forces the lazy binding, so it throws if a required child is missing.
     */
    val recyclerview: RecyclerView get() = binding.recyclerView

    /** Told when the section's "view more" button or one of its songs is tapped. */
    var mOnActionClickListener: OnActionClickListener? = null

    interface OnActionClickListener {
        fun onViewMoreClick(view: View)

        fun onClick(view: View, song: Song)
    }
}
