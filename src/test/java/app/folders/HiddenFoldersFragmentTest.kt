package app.folders

import actions.HideFolderCallable
import android.content.ContentValues
import android.content.Intent
import android.database.sqlite.SQLiteDatabase
import android.provider.MediaStore
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import app.database.provider.DatabaseProvider
import app.library.DataManager
import app.library.useFreshLibrary
import app.moreactions.FolderMoreDialog
import app.ui.folder.FolderHeaderView
import dev.android.player.framework.data.model.Directory
import java.io.File
import musicplayer.mp3player.playmusic.R
import musicplayer.mp3player.playmusic.view.MoreActionItem
import standin.mediastore.MediaStoreStandIn
import musicplayer.mp3player.playmusic.ui.StartPath
import musicplayer.mp3player.playmusic.ui.main.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** From the Folders page: a folder's more sheet shows its cover and action icons and hides it, its songs leave the lists; the hidden-folders page lists it and Show brings it back. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class HiddenFoldersFragmentTest {

    @After
    fun tearDown() {
        // the next test opens its own app's database
        DataManager.InstanceHolder.INSTANCE.run {
            listOf(cacheDisposable, songsDisposable, excludeDisposable, ignoreDisposable, directoriesDisposable, searchDisposable).forEach { it?.dispose() }
        }
        DatabaseProvider.database?.close()
        DatabaseProvider.database = null
        StartPath.forget()
    }

    private fun titles() = DataManager.InstanceHolder.INSTANCE.getSongs(true).blockingFirst().map { it.title }

    private fun View.allViews(): List<View> =
        if (this is ViewGroup) listOf(this) + (0 until childCount).flatMap { getChildAt(it).allViews() } else listOf(this)

    /** The shown row of a list under root whose title reads text. */
    private fun row(root: () -> View?, text: String): View? {
        var found: View? = null
        StartPath.settle {
            found = root()?.allViews().orEmpty().filterIsInstance<RecyclerView>().flatMap { list -> (0 until list.childCount).map { list.getChildAt(it) } }
                .firstOrNull { it.findViewById<TextView>(R.id.title)?.text?.toString() == text }
            found != null
        }
        return found
    }

    @Test
    fun hiddenFolderLeavesTheListsAndShowBringsItBack() {
        val app = StartPath.app()
        useFreshLibrary(app)
        val db = DatabaseProvider.getDatabase(app)
        val music = File(app.filesDir, "Music").apply { mkdirs() }
        val other = File(app.filesDir, "Other").apply { mkdirs() }
        // The songs are in MediaStore too: the songs page's scan copies MediaStore into the app's table.
        Robolectric.setupContentProvider(MediaStoreStandIn::class.java, "media")
        listOf(Triple(1L, "Kept", music), Triple(2L, "Away", other), Triple(3L, "Away too", other)).forEach { (id, title, dir) ->
            val file = File(dir, "song$id.mp3").apply { writeBytes(ByteArray(60_000)) }
            val row = ContentValues().apply {
                put("_id", id); put("title", title); put("album_id", 1); put("artist_id", 1)
                put("_data", file.absolutePath); put("duration", 200_000)
            }
            db.insert("musics", SQLiteDatabase.CONFLICT_NONE, row)
            app.contentResolver.insert(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, ContentValues(row).apply {
                put("_size", 60_000L); put("date_added", System.currentTimeMillis() / 1000 - 60); put("mime_type", "audio/mpeg")
            })
        }
        val main = Robolectric.buildActivity(MainActivity::class.java, Intent(app, MainActivity::class.java)).setup().get()
        val pager = main.window.decorView.allViews().filterIsInstance<ViewPager>().first { it.adapter?.count == 6 }
        pager.setCurrentItem(2, false) // Folders

        // the folder row's more button, then Hide on its sheet
        row({ pager }, "Other")!!.findViewById<View>(R.id.more).performClick()
        StartPath.settle { main.supportFragmentManager.fragments.any { it is FolderMoreDialog } }
        val sheet = main.supportFragmentManager.fragments.filterIsInstance<FolderMoreDialog>().single()
        // the sheet shows the folder's cover and an icon before each action's words
        assertNotNull(sheet.requireView().findViewById<ImageView>(R.id.cover).drawable)
        val actions = sheet.requireView().allViews().filterIsInstance<MoreActionItem>()
        assertEquals(6, actions.size)
        actions.forEach { assertNotNull(it.titleView.text.toString(), it.iconView.drawable) }
        sheet.requireView().findViewById<View>(R.id.action_more_hide).performClick()
        StartPath.settle { titles() == listOf("Kept") }
        assertEquals(listOf("Kept"), titles())
        // hidden again by mistake: one row on the hidden page all the same
        HideFolderCallable(Directory().apply { path = other.absolutePath }, 1).call()

        // the header's Hidden folders opens their page
        main.window.decorView.allViews().filterIsInstance<FolderHeaderView>().first().findViewById<View>(R.id.right_container).performClick()
        StartPath.settle { main.supportFragmentManager.findFragmentById(R.id.fragment_container) is HiddenFoldersFragment }
        val hidden = main.supportFragmentManager.findFragmentById(R.id.fragment_container) as HiddenFoldersFragment
        StartPath.settle { hidden.adapter.items.map { it.path } == listOf(other.absolutePath) }
        assertEquals(listOf(other.absolutePath), hidden.adapter.items.map { it.path })
        val shown = row({ hidden.view }, "Other")!!
        assertEquals("2 songs | " + other.absolutePath, shown.findViewById<TextView>(R.id.description).text.toString())

        // Show: the row goes and the folder's songs are back
        shown.findViewById<View>(R.id.show).performClick()
        StartPath.settle { hidden.adapter.items.isEmpty() && titles().size == 3 }
        assertTrue(hidden.adapter.items.isEmpty())
        assertEquals(listOf("Away", "Away too", "Kept"), titles().sorted())
    }
}
