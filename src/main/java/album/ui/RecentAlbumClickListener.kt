/*
 * Opens the detail page of the album at the position given at construction, reading it from an
 * AlbumListAdapter, then logs a library event.
 */
package album.ui

import android.app.Activity
import android.view.View
import app.nav.Navigator
import app.util2.AppLogger
import dev.android.player.framework.data.model.Album

internal class RecentAlbumClickListener(
    adapter: AlbumListAdapter,
    position: Int
) : View.OnClickListener {
    private val adapter: AlbumListAdapter = adapter
    private val position: Int = position

    override fun onClick(v: View) {
        // The view's context must be an Activity, or the cast throws ClassCastException.
        Navigator.openAlbumDetail(v.context as Activity, (adapter.getItem(position) as Album).id)
        AppLogger.logEvent("Library", "Albums_RecentlyElse")
    }
}
