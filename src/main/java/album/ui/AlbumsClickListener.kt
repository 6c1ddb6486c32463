/*
 * Opens the detail page of the album at a fixed adapter position when a view is clicked, then logs
 * the click.
 */
package album.ui

import android.app.Activity
import android.view.View
import app.nav.Navigator
import app.util2.AppLogger
import dev.android.player.framework.data.model.Album

internal class AlbumsClickListener(
    adapter: AlbumHeaderView.AlbumHeaderAdapter,
    position: Int
) : View.OnClickListener {
    private val adapter: AlbumHeaderView.AlbumHeaderAdapter = adapter
    private val position: Int = position

    override fun onClick(v: View) {
        // The position is captured at construction, so whatever item sits there at click time is
        // opened; the view's context must be an Activity or the cast throws.
        Navigator.openAlbumDetail(v.context as Activity, (adapter.getItem(position) as Album).id)
        AppLogger.logEvent("Library", "Albums_Recently")
    }
}
