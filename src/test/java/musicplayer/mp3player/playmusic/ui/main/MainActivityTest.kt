package musicplayer.mp3player.playmusic.ui.main

import android.Manifest
import android.content.ContentValues
import android.content.Intent
import android.database.sqlite.SQLiteDatabase
import android.net.Uri
import android.provider.MediaStore
import android.view.View
import app.database.provider.DatabaseProvider
import app.feedback2.FeedbackAskHelper
import app.ui.components.ExitDialogFragment
import com.google.android.material.tabs.TabLayout
import dev.android.player.framework.storage.provider.useFreshDatabase
import java.io.File
import musicplayer.mp3player.playmusic.R
import musicplayer.mp3player.playmusic.ui.StartPath
import musicplayer.mp3player.playmusic.ui.search.SearchActivity
import musicplayer.mp3player.playmusic.ui.settings.SettingsActivity
import androidx.viewpager.widget.ViewPager
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Job
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.fakes.RoboMenuItem
import standin.mediastore.MediaStoreStandIn

/** The main screen: its tabs and menu, Back asks before leaving and Leave leaves, and files opened from other apps play. */
@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    @After
    fun forgetTheService() = StartPath.forget()

    private fun start(app: android.app.Application = StartPath.app(), intent: Intent = Intent(app, MainActivity::class.java)): ActivityController<MainActivity> {
        val controller = Robolectric.buildActivity(MainActivity::class.java, intent).setup()
        // the start-up checks run in the screen's scope
        StartPath.settle { controller.get().lifecycleScope.coroutineContext[Job]!!.children.none() }
        return controller
    }

    @Test
    fun showsTheLibraryAndPlaylistTabsAndBackAsksBeforeLeaving() {
        val main = start().get()
        val tabs = main.findViewById<TabLayout>(R.id.tabs)
        assertEquals(listOf("Library", "Playlist"), (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text.toString() })

        main.onOptionsItemSelected(RoboMenuItem(R.id.action_search))
        assertEquals(SearchActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)

        main.onBackPressedDispatcher.onBackPressed()
        StartPath.settle { main.supportFragmentManager.findFragmentByTag(ExitDialogFragment::class.java.simpleName) != null }
        val exit = main.supportFragmentManager.findFragmentByTag(ExitDialogFragment::class.java.simpleName) as ExitDialogFragment
        assertTrue(!main.isFinishing)
        // Its title and both buttons say what they are.
        assertEquals(listOf("Exit the app?", "Cancel", "Exit"), listOf(R.id.tv_title, R.id.btn_cancel, R.id.btn_leave)
            .map { exit.requireView().findViewById<android.widget.TextView>(it).text.toString() })

        // Leave finishes the main screen and marks the exit for the next start's like-the-app ask
        // (a store kept for the process, so an earlier test's mark is dropped first).
        FeedbackAskHelper.getPrefs().edit().remove("IS_APP_EXIT").commit()
        exit.requireView().findViewById<View>(R.id.btn_leave).performClick()
        StartPath.settle { main.isFinishing && main.supportFragmentManager.findFragmentByTag(ExitDialogFragment::class.java.simpleName) == null && FeedbackAskHelper.getPrefs().getBoolean("IS_APP_EXIT", false) }
        assertTrue(main.isFinishing)
        assertNull(main.supportFragmentManager.findFragmentByTag(ExitDialogFragment::class.java.simpleName))
        assertTrue(FeedbackAskHelper.getPrefs().getBoolean("IS_APP_EXIT", false))
    }

    @Test
    fun aFileOpenedFromAnotherAppPlaysAndAnEmptyUriDoesNothing() {
        val app = StartPath.app()
        useFreshDatabase(app)
        val song = File(app.filesDir, "Song.mp3").apply { writeBytes(ByteArray(60_000)) }
        DatabaseProvider.getDatabase(app).insert("musics", SQLiteDatabase.CONFLICT_NONE, ContentValues().apply {
            put("_id", 7L); put("title", "Song"); put("album_id", 1); put("artist_id", 1); put("artist", "Band")
            put("_data", song.absolutePath); put("duration", 200_000)
        })
        // The same song as the device's media library hands it to a player app.
        Robolectric.setupContentProvider(MediaStoreStandIn::class.java, "media")
        val content = app.contentResolver.insert(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, ContentValues().apply {
            put("_id", 7L); put("_data", song.absolutePath)
        })!!
        // Shared from another app: the main screen's launch intent plays it once the start-up work runs.
        val nowPlaying = app.packageName + ".action.NOW_PLAYING"
        val controller = start(app, Intent(app, MainActivity::class.java).setAction(Intent.ACTION_SEND).putExtra(Intent.EXTRA_STREAM, Uri.fromFile(song)))
        val main = controller.get()
        var opened = emptyList<String?>()
        StartPath.settle { opened = opened + generateSequence { shadowOf(main).nextStartedActivity }.map { it.action }; nowPlaying in opened }
        assertTrue(nowPlaying in opened)

        // An empty uri is ignored, and so is any uri while storage access is withdrawn.
        controller.newIntent(Intent(Intent.ACTION_VIEW, Uri.EMPTY))
        shadowOf(app).denyPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        controller.newIntent(Intent(Intent.ACTION_VIEW, content))
        StartPath.settle(1_000)
        assertNull(shadowOf(main).nextStartedActivity)

        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        controller.newIntent(Intent(Intent.ACTION_VIEW, content))
        StartPath.settle { shadowOf(main).peekNextStartedActivity() != null }
        assertEquals(nowPlaying, shadowOf(main).nextStartedActivity.action)
        // The player thread reports the unplayable file to the main thread, which says so (the start's
        // play said it first): let that land in this test, not in the next one's start.
        StartPath.settle { org.robolectric.shadows.ShadowToast.shownToastCount() >= 2 }

        // A uri no provider answers gives no file path: the main screen says that path can't be played.
        controller.newIntent(Intent(Intent.ACTION_VIEW, Uri.parse("content://nowhere/song.mp3")))
        val pathError = main.getString(R.string.error_playing_path_error)
        StartPath.settle { org.robolectric.shadows.ShadowToast.getTextOfLatestToast() == pathError }
        assertEquals(pathError, org.robolectric.shadows.ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun theLastTabAndLibraryPageComeBackAfterARestartAndSettingsOpens() {
        val first = start()
        first.get().findViewById<ViewPager>(R.id.viewpager).currentItem = 3 // Albums
        first.get().findViewById<TabLayout>(R.id.tabs).getTabAt(1)!!.select() // Playlist
        first.pause().stop().destroy()
        app.util2.AppPrefs.instance = null // a new process reads the stored preferences afresh

        val main = start().get()
        StartPath.settle { main.findViewById<ViewPager>(R.id.view_pager).currentItem == 1 && main.findViewById<ViewPager>(R.id.viewpager).currentItem == 3 }
        assertEquals(1, main.findViewById<ViewPager>(R.id.view_pager).currentItem)
        assertEquals(3, main.findViewById<ViewPager>(R.id.viewpager).currentItem)
        while (shadowOf(main).nextStartedActivity != null) { /* drop what the start-up opened */ }
        assertTrue(shadowOf(main).clickMenuItem(R.id.action_setting))
        assertEquals(SettingsActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)
    }
}
