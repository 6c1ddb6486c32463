/*
 * Opens the artist detail screen for a tapped row, using the id of the Artist at this fixed
 * adapter position; the view's context must be an Activity.
 */
package app.artists

import android.app.Activity
import android.view.View
import dev.android.player.framework.data.model.Artist
import app.nav.Navigator.openArtistDetail

class ArtistClickListener(
    private val owner: ArtistAdapter,
    private val position: Int
) :
    View.OnClickListener {
    override fun onClick(view: View) {
        openArtistDetail(
            view.context as Activity, (owner.getItem(position) as Artist).id
        )
    }
}
