/*
 * The test builds a previous automatic backup by hand: an index file naming one file per playlist,
 * and each of those files listing song paths. It then attaches the playlist fragment and polls for
 * up to 30 seconds until backup info can be read. Finally it checks three things: the new backup
 * is automatic, the index still names a playlist that no longer exists, and the songs are merged
 * with the current ones first and no path twice.
 */
package app.backup

import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import app.playlist.PlaylistFragment
import app.util2.BackupStorage
import com.google.android.gms.internal.ads.bw0
import dev.android.player.framework.storage.provider.useFreshDatabase
import java.io.File
import musicplayer.mp3player.playmusic.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Opening the Playlists tab writes the automatic backup, merged with the previous one. */
@RunWith(RobolectricTestRunner::class)
class AutoBackupTest {

    @Test
    fun openingTheTabMergesTheAutomaticBackupWithThePreviousOne() {
        val app = RuntimeEnvironment.getApplication()
        useFreshDatabase(app)
        bw0.e(bw0.d("Road Trip", 0), listOf("/music/a.mp3"))
        // The previous automatic backup: Road Trip with another song, and a playlist since deleted.
        val dir = BackupStorage.getBackupDir(app, false).apply { mkdirs() }
        val road = PlaylistBackup.convertName("Road Trip", false)
        val old = PlaylistBackup.convertName("Old Mix", false)
        // The index holds one converted playlist file name per line.
        File(dir, "index.backup").writeText("$road\n$old\n")
        File(dir, road).writeText("/music/b.mp3\n/music/a.mp3\n")
        File(dir, old).writeText("/music/c.mp3\n")

        val controller = Robolectric.buildActivity(AppCompatActivity::class.java)
        controller.get().setTheme(R.style.AppTheme)
        val activity = controller.setup().get()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, PlaylistFragment()).commitNow()
        val deadline = System.currentTimeMillis() + 30_000
        // The loop stops once readBackupInfo returns something, or after 30 seconds. Idling the
        // main looper in between lets the fragment's posted work run.
        while (PlaylistBackup.readBackupInfo(app, false) == null && System.currentTimeMillis() < deadline) {
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idle()
        }

        assertFalse(PlaylistBackup.readBackupInfo(app, false).isManualBackup)
        assertTrue(File(dir, "index.backup").readLines().containsAll(listOf(road, old)))
        // The current songs first, then the previous backup's others, each once.
        assertEquals(listOf("/music/a.mp3", "/music/b.mp3"), File(dir, road).readLines())
        // Old Mix is absent from the database, but its backup file keeps c.mp3 unchanged.
        assertEquals(listOf("/music/c.mp3"), File(dir, old).readLines())
    }
}
