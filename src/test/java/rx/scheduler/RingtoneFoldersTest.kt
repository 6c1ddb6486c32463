package rx.scheduler

import android.os.Environment
import app.analytics.QueryBuilder
import app.database.provider.DatabaseProvider
import appcontext.AppContextHolder
import dev.android.player.framework.storage.provider.useFreshDatabase
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * The main screen's first start-up step (SchedulerCallable.RINGTONE_FILES): the system sound
 * folders and the folders holding ringtones are stored as excluded from the library, once.
 */
@RunWith(RobolectricTestRunner::class)
class RingtoneFoldersTest {

    private fun excluded(): Map<String, Int> {
        val db = DatabaseProvider.getDatabase(RuntimeEnvironment.getApplication())
        val query = QueryBuilder("incexc").setProjection(arrayOf("data", "type")).build()
        return db.readableDatabase.query(query).use { c ->
            generateSequence { if (c.moveToNext()) c.getString(0) to c.getInt(1) else null }.toMap()
        }
    }

    @Test
    fun soundFoldersAreExcludedOnce() {
        val app = RuntimeEnvironment.getApplication()
        AppContextHolder.set(app)
        useFreshDatabase(app)
        val root = Environment.getExternalStorageDirectory()
        File(root, "Music/ringtone/alarms").mkdirs()
        File(root, "Music/ringtone/alarms/bell.mp3").writeBytes(ByteArray(10))
        // An empty ringtone folder holds no file, so it adds nothing.
        File(root, "Music/ringtone/empty").mkdirs()

        assertEquals(5, SchedulerCallable.RINGTONE_FILES.call())
        val expected = listOf("Notifications", "Ringtones", "TextMe/attachments/sounds", "Telegram/Telegram Audio",
            "Music/ringtone/alarms").associate { File(root, it).absolutePath to 1 }
        assertEquals(expected, excluded())

        // A second start finds every folder stored already and adds nothing.
        assertEquals(0, SchedulerCallable.RINGTONE_FILES.call())
        assertEquals(expected, excluded())
    }
}
