/*
 * Handles a click on one row of an ArtistListAdapter. It opens the detail page of the Artist at
 * the stored position and logs a separate event name. The view's context must be an Activity.
 */
package artist.ui

import analytics.logEvent
import android.app.Activity
import android.view.View
import dev.android.player.framework.data.model.Artist
import app.nav.Navigator

class RecentElseArtistClickListener(
    private val adapter: ArtistListAdapter,
    private val position: Int
) : View.OnClickListener {
    override fun onClick(v: View) {
        val artist = adapter.getItem(position) as Artist
        val activity = v.context as Activity
        Navigator.openArtistDetail(activity, artist.id)
        logEvent("Library", "Artists_RecentlyElse")
    }
}
