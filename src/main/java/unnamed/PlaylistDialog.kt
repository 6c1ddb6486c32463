package unnamed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.ui.listeners.ContentBottomSheetDialog
import dev.android.player.framework.data.model.PlayList
import musicplayer.mp3player.playmusic.R

/**
 * Confirmation sheet for deleting the playlists under "EXTRA_ARG_SONGS": Delete removes them and
 * their members from the database, then closes; Cancel only closes.
 */
class PlaylistDialog : ContentBottomSheetDialog() {

    /** The playlists the sheet deletes (read by kind 0 of unnamed.ActionClickListener, its Delete button). */
    val playlists: List<PlayList>
        get() = arguments?.getParcelableArrayList<PlayList>("EXTRA_ARG_SONGS") ?: arrayListOf()

    override fun createContentView(inflater: LayoutInflater, parent: ViewGroup?): View =
        inflater.inflate(R.layout.dialog_remove_playlist, parent, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<TextView>(R.id.tv_title).setText(R.string.delete_playlist_title)
        view.findViewById<TextView>(R.id.description).text = playlists.joinToString { it.name ?: "" }
        view.findViewById<TextView>(R.id.btn_cancel).setOnClickListener(DispatchClickListener(this, 0))
        val remove = view.findViewById<TextView>(R.id.btn_remove)
        remove.setText(R.string.menu_delete)
        remove.setOnClickListener(ActionClickListener(this, 0))
    }
}
