package musicplayer.mp3player.playmusic.ui.settings

import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.StarCheckView
import androidx.fragment.app.FragmentActivity
import androidx.preference.PreferenceFragmentCompat
import androidx.preference.PreferenceManager
import app.ui.settings.SettingsFragment
import dev.android.player.business.service.equalizer.EqualizerActivity
import musicplayer.mp3player.playmusic.R
import musicplayer.mp3player.playmusic.ui.feedback.FeedbackActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** Settings: the items are listed, Equalizer opens its screen, Rate us opens the five-star dialog. */
@RunWith(RobolectricTestRunner::class)
class SettingsActivityTest {
    private val app get() = RuntimeEnvironment.getApplication()

    private fun open(): FragmentActivity {
        val activity = Robolectric.buildActivity(SettingsActivity::class.java, Intent(app, SettingsActivity::class.java)).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        return activity
    }

    /** The list row whose title is the given string, after laying the list out. */
    private fun row(activity: FragmentActivity, title: Int): View {
        val list = (activity.supportFragmentManager.fragments.single() as PreferenceFragmentCompat).listView
        list.measure(0, 0); list.layout(0, 0, 1080, 4000)
        val text = activity.getString(title)
        return (0 until list.childCount).map { list.getChildAt(it) }.single { titleOf(it) == text }
    }

    private fun titleOf(view: View): String? = view.findViewById<TextView>(android.R.id.title)?.text?.toString()

    @Test
    fun listsTheItemsAndEqualizerOpensItsScreen() {
        val activity = open()
        assertTrue(activity.supportFragmentManager.fragments.single() is SettingsFragment)
        for (item in listOf(R.string.settings_scan, R.string.settings_timer, R.string.settings_language, R.string.settings_version)) {
            assertNotNull(row(activity, item))
        }
        row(activity, R.string.settings_equalizer).performClick()
        assertEquals(EqualizerActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }

    private fun rateWith(stars: Int): Intent {
        val activity = open()
        row(activity, R.string.settings_rate_us).performClick()
        val dialog = ShadowDialog.getLatestDialog()
        val confirm = dialog.findViewById<View>(R.id.rate_confirm)
        // Confirm is off until a star is tapped, and does nothing then.
        assertFalse(confirm.isEnabled)
        val row = dialog.findViewById<StarCheckView>(R.id.rate_star1).parent as ViewGroup
        row.getChildAt(stars - 1).performClick()
        assertEquals(stars, (0 until 5).count { row.getChildAt(it).isSelected })
        confirm.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(dialog.isShowing)
        return shadowOf(activity).nextStartedActivity
    }

    @Test
    fun fiveStarsOpenTheStorePageAndCountAsRated() {
        val store = rateWith(5)
        assertEquals("market://details?id=" + app.packageName, store.dataString)
        assertTrue(PreferenceManager.getDefaultSharedPreferences(app).getBoolean("has_rated_us", false))
    }

    @Test
    fun fewerStarsGoToFeedbackAndDoNotCountAsRated() {
        val feedback = rateWith(3)
        assertEquals(FeedbackActivity::class.java.name, feedback.component!!.className)
        assertFalse(PreferenceManager.getDefaultSharedPreferences(app).getBoolean("has_rated_us", false))
    }
}
