/*
 * Hosts ForYouFragment over a fresh, empty library and waits up to 30 s for its section scroll
 * view to become GONE. It then checks that the empty-state view is visible and that its last
 * action reads scan_library, and that tapping it starts ScanMusicActivity.
 */
package app.home

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import app.library.useFreshLibrary
import musicplayer.mp3player.playmusic.R
import musicplayer.mp3player.playmusic.ui.scan.ScanMusicActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The For You page of an empty library shows the scan action instead of its sections. In a class
 * of its own, so no library cached by an earlier test in the same process shows first.
 */
@RunWith(RobolectricTestRunner::class)
class ForYouEmptyLibraryTest {

    @Test
    fun emptyLibraryShowsTheScanActionInsteadOfTheSections() {
        val app = RuntimeEnvironment.getApplication()
        useFreshLibrary(app)
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, ForYouFragment()).commitNow()
        val scroll = activity.findViewById<View>(R.id.scrollView)
        val deadline = System.currentTimeMillis() + 30_000
        while (scroll.visibility != View.GONE && System.currentTimeMillis() < deadline) {
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idle()
        }

        assertEquals(View.GONE, scroll.visibility)
        // The empty-state view is found as the grandparent of the state view.
        val empty = activity.findViewById<View>(R.id.state).parent.parent as View
        assertEquals(View.VISIBLE, empty.visibility)
        // The scan action is the container's last child, cast to TextView.
        val scan = (empty.findViewById<ViewGroup>(R.id.container)).let { it.getChildAt(it.childCount - 1) as TextView }
        assertEquals(app.getString(R.string.scan_library), scan.text.toString())
        scan.performClick()
        // The click must have started ScanMusicActivity, read from the shadow's queue of started
        // activities.
        assertEquals(ScanMusicActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }
}
