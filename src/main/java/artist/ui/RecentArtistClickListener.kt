/*
 * Handles a click on one row of an ArtistHeaderView.ArtistAdapter. It reads the Artist at the
 * stored position and opens that artist's detail page. The clicked view's context must be an
 * Activity, or the cast throws.
 */
package artist.ui

import analytics.logEvent
import android.app.Activity
import android.view.View
import dev.android.player.framework.data.model.Artist
import app.nav.Navigator

class RecentArtistClickListener(
    private val adapter: ArtistHeaderView.ArtistAdapter,
    private val position: Int
) : View.OnClickListener {
    override fun onClick(v: View) {
        val artist = adapter.getItem(position) as Artist
        val activity = v.context as Activity
        Navigator.openArtistDetail(activity, artist.id)
        logEvent("Library", "Artists_Recently")
    }
}
