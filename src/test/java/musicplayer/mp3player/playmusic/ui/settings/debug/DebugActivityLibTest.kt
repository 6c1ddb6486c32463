package musicplayer.mp3player.playmusic.ui.settings.debug

import android.content.ContentValues
import android.database.sqlite.SQLiteDatabase
import android.os.Looper
import android.view.View
import android.widget.Button
import app.click.SdCardPermissionDialog
import app.database.provider.DatabaseProvider
import app.ringtone.SetRingtoneDialog
import dev.android.player.framework.storage.provider.useFreshDatabase
import java.io.File
import musicplayer.mp3player.playmusic.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The developer screen's app.ui.click.MenuClickListener kinds: the SD-card sheet's allow button, and the ringtone sheet for the first song. */
@RunWith(RobolectricTestRunner::class)
class DebugActivityLibTest {
    private val app get() = RuntimeEnvironment.getApplication()

    private fun tap(activity: DebugActivity, label: Int) {
        val buttons = ArrayList<View>()
        activity.window.decorView.findViewsWithText(buttons, activity.getString(label), View.FIND_VIEWS_WITH_TEXT)
        (buttons.single() as Button).performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun sdCardAllowClosesItsSheetAndRingtoneOpensTheFirstSongsSheet() {
        useFreshDatabase(app)
        val song = File(app.filesDir, "Rain.mp3").apply { writeBytes(ByteArray(60_000)) }
        DatabaseProvider.getDatabase(app).insert("musics", SQLiteDatabase.CONFLICT_REPLACE, ContentValues().apply {
            put("_id", 9L); put("title", "Rain"); put("artist", "Ann"); put("artist_id", 3L)
            put("album", "Album"); put("album_id", 5L); put("_data", song.path); put("duration", 180_000L)
        })
        val activity = Robolectric.buildActivity(DebugActivity::class.java).setup().get()

        // Allow (kind 1) closes the SD-card access sheet.
        tap(activity, R.string.debug_dbge_sd_card_permission)
        val sheet = activity.supportFragmentManager.fragments.filterIsInstance<SdCardPermissionDialog>().single()
        sheet.requireView().findViewById<View>(R.id.btn_access).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(activity.supportFragmentManager.fragments.none { it is SdCardPermissionDialog })

        // Kind 3 offers the library's first song as ringtone.
        tap(activity, R.string.debug_lib_ringtone_first_song)
        val ringtone = activity.supportFragmentManager.fragments.filterIsInstance<SetRingtoneDialog>().single()
        assertEquals(song.path to "Rain", ringtone.requireArguments().getString("extra_arg_path") to ringtone.requireArguments().getString("extra_arg_name"))
    }
}
