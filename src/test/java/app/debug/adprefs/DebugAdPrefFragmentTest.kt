/*
 * The test seeds the debug ad preference store with a JSON config and opens the page for that key.
 * It edits the numeric field and saves. It checks that a non-numeric value shows the validation
 * marker, that a number hides it again, and that saving stores the edited JSON as the key's local
 * config.
 */
package app.debug.adprefs

import android.os.Looper
import android.view.View
import android.widget.EditText
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.RecyclerView
import musicplayer.mp3player.playmusic.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The debug ad config page: an edit of the type the value had is saved as the key's local override; another type is refused. */
@RunWith(RobolectricTestRunner::class)
class DebugAdPrefFragmentTest {
    @Test
    fun savesAnEditOfTheSameTypeAndRefusesAnother() {
        // commit writes synchronously, so the config is stored before the page reads it.
        DebugAdPrefStore.preferences.edit().putString("ad_cfg", """{"interval":5}""").commit()
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).also { it.get().setTheme(R.style.AppTheme) }.setup().get()
        val page = DebugAdPrefFragment().apply { arguments = bundleOf("extra_arg_key" to "ad_cfg") }
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, page).commitNow()
        val list = page.requireView().findViewById<RecyclerView>(R.id.container)
        // Idling the looper lets the RecyclerView bind its first row before the row is read.
        shadowOf(Looper.getMainLooper()).idle()
        val row = list.getChildAt(0)
        val value = row.findViewById<EditText>(R.id.value)
        assertEquals("5", value.text.toString())

        // "fast" is a string while the stored interval was a number, so the validation marker must
        // appear.
        value.setText("fast")
        assertEquals(View.VISIBLE, row.findViewById<View>(R.id.validate).visibility)
        value.setText("9")
        assertEquals(View.GONE, row.findViewById<View>(R.id.validate).visibility)
        page.requireView().findViewById<View>(R.id.btn_save).performClick()

        // The same key is written back with the new value 9 in place of 5.
        assertEquals("""{"interval":9}""", DebugAdPrefStore.getLocalConfig("ad_cfg"))
    }
}
