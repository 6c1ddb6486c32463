package app.ui.components

import android.app.Activity
import android.view.View
import app.nav.Navigator
import dev.android.player.framework.data.model.Album
import adapter.BaseListAdapter

/**
 * The BioAlbumsView kind of app.ui.search.AlbumClickListener, moved out of it so BioAlbumsView does
 * not wait for the search screen's AlbumAdapter: a tap on an album card opens that album's page.
 */
class BioAlbumClickListener(
    val owner: BaseListAdapter<*>,
    val position: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
                val adapter = owner as BioAlbumsView.AlbumAdapter
                Navigator.openAlbumDetail(
                    view.context as Activity,
                    (adapter.getData(position) as Album).id
                )
    }
}
