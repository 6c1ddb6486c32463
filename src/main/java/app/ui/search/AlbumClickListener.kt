/*
 * Opens the album detail screen for a clicked row, taking the album id from the owning adapter's
 * item at the stored position; only mode 0 acts, so any other mode ignores the click.
 */
package app.ui.search

import android.app.Activity
import android.view.View
import app.nav.Navigator
import app.ui.components.BioAlbumsView
import dev.android.player.framework.data.model.Album
import adapter.BaseListAdapter

class AlbumClickListener(
    val owner: BaseListAdapter<*>,
    val position: Int,
    val mode: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (mode) {
            0 -> {
                // The casts require the owner to be an AlbumAdapter and the view's context an
                // Activity.
                val adapter = owner as AlbumAdapter
                Navigator.openAlbumDetail(
                    view.context as Activity,
                    (adapter.getItem(position) as Album).id
                )
            }
        }
    }
}
