/*
 * Tests PlaylistHeaderView2 on its own under Robolectric: setting count updates the count text,
 * and tapping "more" shows a popup window with three rows. Tapping a row must pass that item to
 * the listener given through setMenuItemClick.
 */
package app.playlist

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import musicplayer.mp3player.playmusic.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The Playlists page's header: the count, and its "more" popup whose items go to the page. */
@RunWith(RobolectricTestRunner::class)
class PlaylistHeaderView2Test {

    @Test
    fun moreShowsManageBackupRestoreAndHandsTheTappedItemOn() {
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java)
        controller.get().setTheme(R.style.AppTheme)
        val activity = controller.setup().get()
        val header = PlaylistHeaderView2(activity)
        activity.setContentView(header)
        val tapped = mutableListOf<Int>()
        // The listener only records the item id and returns false.
        header.setMenuItemClick { tapped.add(it.itemId); false }
        // A count of 3 must read "3 playlists".
        header.count = 3
        assertEquals("3 playlists", header.findViewById<TextView>(R.id.count).text.toString())

        header.findViewById<View>(R.id.more).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The popup is a PopupWindow, so it is fetched from the application's shadow and its rows
        // are read from the container.
        val rows = shadowOf(activity.application).latestPopupWindow.contentView.findViewById<ViewGroup>(R.id.container)
        val titles = (0 until rows.childCount).map { rows.getChildAt(it).findViewById<TextView>(R.id.menu_item_title).text.toString() }
        assertEquals(listOf("Manage playlists", "Back up playlists", "Restore playlists"), titles)

        // The third row is Restore, and only its id must reach the listener.
        rows.getChildAt(2).performClick()
        assertEquals(listOf(R.id.restore_playlist), tapped)
    }
}
