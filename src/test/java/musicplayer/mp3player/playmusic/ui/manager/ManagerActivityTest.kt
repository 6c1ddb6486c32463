/*
 * Exercises ManagerActivity with songs written straight into the app's "musics" table by addSong.
 * The ArgSourceType extra picks the page: the tests use 0 for songs, 1 for albums, 3 for folders
 * and 4 for genres, while ArgSource opens a playlist. Where the player queue matters,
 * bindTheService creates MusicService and registers its binder, so MusicServiceBridge can connect.
 * The local settle pumps both the main looper and the player thread's looper, so work posted to
 * either runs before each check. The @After step clears the bridge's service and the receivers
 * flag, so neither carries into the next test.
 */
package musicplayer.mp3player.playmusic.ui.manager

import android.Manifest
import android.content.ComponentName
import android.content.ContentValues
import android.content.Intent
import android.database.sqlite.SQLiteDatabase
import android.os.Looper
import android.provider.MediaStore
import android.view.View
import app.click.DeleteSongDialog
import android.widget.CheckedTextView
import androidx.recyclerview.widget.RecyclerView
import app.database.provider.DatabaseProvider
import app.logging.PlayerThread
import app.playback.MusicServiceBridge
import app.playback.SessionState
import app.songs.SongChooseAdapter
import app.library.DataManager
import app.playlist.AddToPlaylistFragment
import app.playlist.RemovePlaylistDialogFragment
import com.google.android.gms.internal.ads.bw0
import dev.android.player.framework.data.model.Directory
import dev.android.player.framework.data.model.Song
import app.songs.SongSelectionDialog
import appcontext.AppContextHolder
import dev.android.player.business.service.MusicService
import dev.android.player.framework.storage.provider.useFreshDatabase
import musicplayer.mp3player.playmusic.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import standin.mediastore.MediaStoreStandIn
import java.io.File

/** The multi-select manager: search, select all, and its toolbar actions on the selected songs or folders. */
@RunWith(RobolectricTestRunner::class)
class ManagerActivityTest {
    /**
     * A getter, so every access asks Robolectric for the current test's application instead of one
     * captured earlier.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    @After
    fun forgetTheService() {
        MusicServiceBridge.service = null
        SessionState.receiversRegistered = false
    }

    /**
     * With the default empty folder, the child is "/One.mp3", which File joins under filesDir as
     * filesDir/One.mp3; that is the file the delete test checks.
     */
    private fun addSong(id: Long, title: String, folder: String = ""): String {
        val file = File(app.filesDir, "$folder/$title.mp3").apply { parentFile!!.mkdirs(); writeBytes(ByteArray(60_000)) }
        // CONFLICT_REPLACE lets a second call with the same id overwrite the row instead of
        // failing.
        DatabaseProvider.getDatabase(app).insert("musics", SQLiteDatabase.CONFLICT_REPLACE, ContentValues().apply {
            put("_id", id); put("title", title); put("artist", "Ann"); put("artist_id", 1L)
            put("album", "Album"); put("album_id", 1L); put("_data", file.path); put("duration", 180_000L)
        })
        // The path is returned so tests can compare it with the paths handed to the
        // add-to-playlist sheet.
        return file.path
    }

    /**
     * Tries at most 3000 rounds with a 10 ms sleep between them, about 30 s in all. On timeout it
     * returns without failing, so the assertion that follows reports the failure.
     */
    private fun settle(until: () -> Boolean) {
        repeat(3000) {
            shadowOf(Looper.getMainLooper()).idle()
            // Work posted to the player thread's looper does not run when only the main looper is
            // idled.
            shadowOf(PlayerThread.thread.looper).idle()
            if (until()) return
            Thread.sleep(10)
        }
    }

    private fun bindTheService() {
        // Uses the media browser service action with MusicService as component; the same intent is
        // registered below, so bindService on it receives this service's onBind binder.
        val serviceIntent = Intent("android.media.browse.MediaBrowserService.Compat")
            .setComponent(ComponentName(app, MusicService::class.java))
        val service = Robolectric.buildService(MusicService::class.java, serviceIntent).create().get()
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(serviceIntent, serviceIntent.component, service.onBind(serviceIntent))
        MusicServiceBridge.bindMusicService(app)
        // Connection completes through posted callbacks, so the loopers are pumped until the
        // bridge reports it is connected.
        settle { MusicServiceBridge.isConnected() }
    }

    /** Taps the row of the item the title names, selecting or unselecting it. */
    private fun <T> tapRow(list: RecyclerView, title: (T) -> String, name: String) {
        // The cast is unchecked, so T must match the item type the adapter really holds.
        @Suppress("UNCHECKED_CAST") val adapter = list.adapter as app.search3.BasicManagerAdapter<T>
        // first throws NoSuchElementException when no item's title equals name.
        val position = (0 until adapter.itemCount).first { title(adapter.getItem(it)) == name }
        // A fresh holder is created and bound for that position instead of looking up a laid-out
        // child, so rows work without a layout pass; the click runs through the listener that
        // binding set.
        adapter.createViewHolder(list, adapter.getItemViewType(position)).also { adapter.bindViewHolder(it, position) }.itemView.performClick()
    }

    @Test
    fun listsTheSongsAndPlaysTheSelection() {
        // The app context is set before the database is reset and seeded.
        AppContextHolder.set(app)
        useFreshDatabase(app)
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE)
        addSong(1, "One"); addSong(2, "Two"); addSong(3, "Three")
        bindTheService()

        // ArgSourceType 0 opens the songs page, whose fragment is found by its class's simple name
        // as tag.
        val intent = Intent(app, ManagerActivity::class.java).putExtra("ArgSourceType", 0)
        val activity = Robolectric.buildActivity(ManagerActivity::class.java, intent).setup().get()
        val page = activity.supportFragmentManager.findFragmentByTag(SongSelectionDialog::class.java.simpleName) as SongSelectionDialog
        val list = activity.findViewById<RecyclerView>(R.id.recyclerview)
        settle { list.adapter?.itemCount == 3 }
        assertEquals(3, list.adapter!!.itemCount)

        // The search box filters the list; its search icon empties it and every song is back.
        val query = activity.findViewById<android.widget.EditText>(R.id.query)
        // "Tw" matches only "Two"; "One" and "Three" do not contain it.
        query.setText("Tw")
        settle { list.adapter?.itemCount == 1 }
        assertEquals("Two", (list.adapter as SongChooseAdapter).getItem(0).title)
        activity.findViewById<android.view.View>(R.id.search).performClick()
        assertEquals("", query.text.toString())
        settle { list.adapter?.itemCount == 3 }

        // Nothing is selected yet: no play action until select all is tapped.
        assertEquals(0, page.viewModel.selectedItems.size)
        // Before the tap no song is selected; select all then selects all 3.
        activity.findViewById<CheckedTextView>(R.id.selector).performClick()
        assertEquals(3, page.viewModel.selectedItems.size)
        shadowOf(activity).clickMenuItem(R.id.action_play)
        // The queue holds song ids; they are sorted because this test does not check their order.
        settle { MusicServiceBridge.service.queue.size == 3 }
        assertEquals(listOf(1L, 2L, 3L), MusicServiceBridge.service.queue.toList().sorted())
    }

    /** The album manager over two albums, One's and Bob's [second], once it lists both. */
    private fun openAlbumsManager(second: String): Pair<ManagerActivity, RecyclerView> {
        // Seeds "One" by Ann on "Album" (album_id 1), plus "Two" by Bob on the album named second
        // (album_id 2), so the manager lists two albums.
        AppContextHolder.set(app)
        useFreshDatabase(app)
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE)
        addSong(1, "One")
        DatabaseProvider.getDatabase(app).insert("musics", SQLiteDatabase.CONFLICT_REPLACE, ContentValues().apply {
            put("_id", 2L); put("title", "Two"); put("artist", "Bob"); put("artist_id", 2L)
            put("album", second); put("album_id", 2L); put("_data", File(app.filesDir, "Two.mp3").apply { writeBytes(ByteArray(60_000)) }.path); put("duration", 180_000L)
        })
        // the album manager opens from the albums list, which has loaded the albums
        DataManager.InstanceHolder.INSTANCE.albums.blockingFirst()
        // ArgSourceType 1 opens the albums page.
        val intent = Intent(app, ManagerActivity::class.java).putExtra("ArgSourceType", 1)
        val activity = Robolectric.buildActivity(ManagerActivity::class.java, intent).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.recyclerview)
        settle { list.adapter?.itemCount == 2 }
        return activity to list
    }

    @Test
    fun albumsSearchFindsTheAlbumByItsArtist() {
        val (activity, list) = openAlbumsManager("Second")
        assertEquals(2, list.adapter!!.itemCount)
        // the query is found in an album's name or its artist's, ignoring case
        activity.findViewById<android.widget.EditText>(R.id.query).setText("bo")
        // "bo" matches only the album whose artist is Bob; "Album" by Ann and the name "Second" do
        // not contain it.
        settle { list.adapter?.itemCount == 1 }
        assertEquals("Second", (list.adapter as app.search3.BasicManagerAdapter<dev.android.player.framework.data.model.Album>).getItem(0).name)

        // Delete on the selected album asks to delete that album's songs.
        activity.findViewById<CheckedTextView>(R.id.selector).performClick()
        // With Bob's album selected, delete opens DeleteSongDialog. Its EXTRA_ARG_SONGS argument
        // is expected to hold only song 2, the one song on that album.
        shadowOf(activity).clickMenuItem(R.id.action_delete)
        settle { activity.supportFragmentManager.fragments.any { it is DeleteSongDialog } }
        val sheet = activity.supportFragmentManager.fragments.filterIsInstance<DeleteSongDialog>().single()
        assertEquals(listOf(2L), sheet.requireArguments().getParcelableArrayList<Song>("EXTRA_ARG_SONGS")!!.map { it.id })
    }

    @Test
    fun albumsSearchWithAnOpenBracketFindsTheAlbum() {
        // The second album is named "Second (Live)" for this test.
        val (activity, list) = openAlbumsManager("Second (Live)")
        // Typing the album's name passes through "second (", a bracket not yet closed.
        activity.findViewById<android.widget.EditText>(R.id.query).setText("second (")
        // "second (" is expected to match "Second (Live)" and not "Album", leaving one row.
        settle { list.adapter?.itemCount == 1 }
        assertEquals("Second (Live)", (list.adapter as app.search3.BasicManagerAdapter<dev.android.player.framework.data.model.Album>).getItem(0).name)
    }

    @Test
    fun deletesTheSelectedSong() {
        AppContextHolder.set(app)
        useFreshDatabase(app)
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE)
        // Registers the provider under the "media" authority, so that authority resolves while the
        // deletion runs.
        Robolectric.setupContentProvider(MediaStoreStandIn::class.java, "media")
        addSong(1, "One"); addSong(2, "Two")
        val activity = Robolectric.buildActivity(ManagerActivity::class.java, Intent(app, ManagerActivity::class.java)).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.recyclerview)
        settle { list.adapter?.itemCount == 2 }

        // Select the song "One" by tapping its row, then delete and confirm in the sheet.
        val adapter = list.adapter as SongChooseAdapter
        // Uses view type 0 and binds the position whose item is titled "One", searched among the
        // two items.
        val holder = adapter.createViewHolder(list, 0).also { adapter.bindViewHolder(it, (0 until 2).first { adapter.getItem(it).title == "One" }) }
        holder.itemView.performClick()
        shadowOf(activity).clickMenuItem(R.id.action_delete)
        settle { activity.supportFragmentManager.fragments.any { it is DeleteSongDialog } }
        val sheet = activity.supportFragmentManager.fragments.filterIsInstance<DeleteSongDialog>().single()
        // Deletion runs only after the sheet's delete button is pressed.
        sheet.requireView().findViewById<View>(R.id.btn_delete).performClick()
        settle { list.adapter!!.itemCount == 1 }

        // The delete removes the file from disk, not just the database row.
        assertFalse(File(app.filesDir, "One.mp3").exists())
        // Reads every stored title; use closes the cursor once the sequence has been collected.
        val rows = DatabaseProvider.getDatabase(app).getReadableDatabase().query("SELECT title FROM musics", null).use { c ->
            generateSequence { if (c.moveToNext()) c.getString(0) else null }.toList()
        }
        assertEquals(listOf("Two"), rows)
        assertEquals(1, list.adapter!!.itemCount)
    }

    @Test
    fun playsNextAddsToTheQueueAndRemovesFromAPlaylist() {
        AppContextHolder.set(app)
        useFreshDatabase(app)
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE)
        val one = addSong(1, "One"); val two = addSong(2, "Two"); addSong(3, "Three")
        bindTheService()
        // Starts a queue of song 1 at position 0, so the later play-next and add-to-queue results
        // can be compared with a known queue.
        MusicServiceBridge.openQueue(longArrayOf(1L), 0, -1, dev.android.player.framework.data.model.IdType.NA, false)
        settle { MusicServiceBridge.service.queue.size == 1 }

        // Songs page: Three plays next, then Two is added to the end of the queue.
        val activity = Robolectric.buildActivity(ManagerActivity::class.java, Intent(app, ManagerActivity::class.java)).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.recyclerview)
        settle { list.adapter?.itemCount == 3 }
        // Selects Three. Play next places it right after the current song, which gives [1, 3].
        tapRow<Song>(list, { it.title }, "Three")
        shadowOf(activity).clickMenuItem(R.id.action_play_next)
        settle { MusicServiceBridge.service.queue.size == 2 }
        assertEquals(listOf(1L, 3L), MusicServiceBridge.service.queue.toList())
        // The first tap unselects Three and the second selects Two. Add to queue then appends Two
        // to the end, which gives [1, 3, 2].
        tapRow<Song>(list, { it.title }, "Three"); tapRow<Song>(list, { it.title }, "Two")
        shadowOf(activity).clickMenuItem(R.id.action_add_queue)
        settle { MusicServiceBridge.service.queue.size == 3 }
        assertEquals(listOf(1L, 3L, 2L), MusicServiceBridge.service.queue.toList())
        // Only Two is still selected, so the sheet's "paths" argument is expected to hold Two's
        // path alone.
        shadowOf(activity).clickMenuItem(R.id.action_add_playlist)
        settle { activity.supportFragmentManager.fragments.any { it is AddToPlaylistFragment } }
        assertEquals(listOf(two), activity.supportFragmentManager.fragments.filterIsInstance<AddToPlaylistFragment>().single().requireArguments().getStringArrayList("paths"))

        // A playlist's songs: removing the selected one asks, then takes it out of the playlist and the page.
        val playlistId = bw0.d("Road Trip", 0)
        bw0.e(playlistId, listOf(one, two))
        // The stored playlist is loaded and passed as a Serializable under ArgSource, which opens
        // the manager on that playlist's songs.
        val playlist = DataManager.InstanceHolder.INSTANCE.getPlaylist(playlistId).blockingFirst()
        val manager = Robolectric.buildActivity(ManagerActivity::class.java, Intent(app, ManagerActivity::class.java).putExtra("ArgSource", playlist as java.io.Serializable)).setup().get()
        val songs = manager.findViewById<RecyclerView>(R.id.recyclerview)
        // The playlist is expected to hold One and Two after the bw0 call with their paths.
        settle { songs.adapter?.itemCount == 2 }
        tapRow<Song>(songs, { it.title }, "One")
        // Removing from the playlist first shows RemovePlaylistDialogFragment; the songs change
        // only after btn_remove is pressed.
        shadowOf(manager).clickMenuItem(R.id.action_remove_playlist)
        settle { manager.supportFragmentManager.fragments.any { it is RemovePlaylistDialogFragment } }
        manager.supportFragmentManager.fragments.filterIsInstance<RemovePlaylistDialogFragment>().single()
            .requireView().findViewById<View>(R.id.btn_remove).performClick()
        // Waits on both the page's adapter and the stored playlist, because the test checks both.
        settle { songs.adapter!!.itemCount == 1 && DataManager.InstanceHolder.INSTANCE.getPlaylistSongsList(playlistId).size == 1 }
        assertEquals(listOf("Two"), DataManager.InstanceHolder.INSTANCE.getPlaylistSongsList(playlistId).map { it.title })
        assertEquals(1, songs.adapter!!.itemCount)
    }

    @Test
    fun addsTheSelectedFolderSongsToAPlaylist() {
        AppContextHolder.set(app)
        useFreshDatabase(app)
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE)
        // One sits in Music, while Two and Three sit in Rock, so the page lists two folders.
        addSong(1, "One", "Music"); val two = addSong(2, "Two", "Rock"); val three = addSong(3, "Three", "Rock")
        // ArgSourceType 3 opens the folders page.
        val activity = Robolectric.buildActivity(ManagerActivity::class.java, Intent(app, ManagerActivity::class.java).putExtra("ArgSourceType", 3)).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.recyclerview)
        settle { list.adapter?.itemCount == 2 }

        tapRow<Directory>(list, { it.name }, "Rock")
        shadowOf(activity).clickMenuItem(R.id.action_add_playlist)
        settle { activity.supportFragmentManager.fragments.any { it is AddToPlaylistFragment } }
        val paths = activity.supportFragmentManager.fragments.filterIsInstance<AddToPlaylistFragment>().single().requireArguments().getStringArrayList("paths")
        // Sorting puts Three before Two, because "Three.mp3" and "Two.mp3" first differ at 'h' and
        // 'w'.
        assertEquals(listOf(three, two), paths!!.sorted())

        // Add to queue (app.listeners.DispatchCallback kind 6) sends the selected folder's songs to the player.
        bindTheService()
        // The queue starts as [1]; adding the Rock folder brings in songs 2 and 3, for three in
        // all.
        MusicServiceBridge.openQueue(longArrayOf(1L), 0, -1, dev.android.player.framework.data.model.IdType.NA, false)
        settle { MusicServiceBridge.service.queue.size == 1 }
        shadowOf(activity).clickMenuItem(R.id.action_add_queue)
        settle { MusicServiceBridge.service.queue.size == 3 }
        assertEquals(listOf(1L, 2L, 3L), MusicServiceBridge.service.queue.toList().sorted())
    }

    @Test
    fun addsTheSelectedGenreSongsToTheQueue() {
        AppContextHolder.set(app)
        useFreshDatabase(app)
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE)
        addSong(1, "One"); addSong(2, "Two"); addSong(3, "Three")
        val db = DatabaseProvider.getDatabase(app)
        // Creates genre id 3 named Rock.
        db.insert("audio_genres", SQLiteDatabase.CONFLICT_REPLACE, ContentValues().apply { put("_id", 3L); put("name", "Rock") })
        // The "_id > ?" clause with "1" tags songs 2 and 3 as Rock, which leaves song 1 out of the
        // genre.
        db.update("musics", SQLiteDatabase.CONFLICT_REPLACE, ContentValues().apply { put("genre", "Rock"); put("genre_id", 3L) }, "_id > ?", "1")
        bindTheService()
        MusicServiceBridge.openQueue(longArrayOf(1L), 0, -1, dev.android.player.framework.data.model.IdType.NA, false)
        settle { MusicServiceBridge.service.queue.size == 1 }

        // Genres page: Add to queue (app.listeners.DispatchCallback's default run kind) adds Rock's songs.
        val activity = Robolectric.buildActivity(ManagerActivity::class.java, Intent(app, ManagerActivity::class.java).putExtra("ArgSourceType", 4)).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.recyclerview)
        // Only Rock has songs, so the genres page lists a single row.
        settle { list.adapter?.itemCount == 1 }
        tapRow<dev.android.player.framework.data.model.Genre>(list, { it.name }, "Rock")
        shadowOf(activity).clickMenuItem(R.id.action_add_queue)
        settle { MusicServiceBridge.service.queue.size == 3 }
        // The queue starts as [1], and Rock adds songs 2 and 3; the ids are sorted because their
        // order is not checked.
        assertEquals(listOf(1L, 2L, 3L), MusicServiceBridge.service.queue.toList().sorted())
    }

    @Test
    fun hidesTheSelectedFolder() {
        AppContextHolder.set(app)
        useFreshDatabase(app)
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE)
        addSong(1, "One", "Music"); addSong(2, "Two", "Rock"); addSong(3, "Three", "Rock")
        // Same layout as the folder test: Music holds One, and Rock holds Two and Three.
        val activity = Robolectric.buildActivity(ManagerActivity::class.java, Intent(app, ManagerActivity::class.java).putExtra("ArgSourceType", 3)).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.recyclerview)
        settle { list.adapter?.itemCount == 2 }

        tapRow<Directory>(list, { it.name }, "Rock")
        // Hiding the selected Rock folder removes it from the page, which leaves only Music.
        shadowOf(activity).clickMenuItem(R.id.action_hide)
        settle { list.adapter!!.itemCount == 1 }
        assertEquals(1, list.adapter!!.itemCount)
        val rock = File(app.filesDir, "Rock").path
        // After the hide, a song search on Rock's folder path is expected to return nothing.
        settle { DataManager.InstanceHolder.INSTANCE.searchSongs(rock).blockingFirst().isEmpty() }
        assertEquals(emptyList<Song>(), DataManager.InstanceHolder.INSTANCE.searchSongs(rock).blockingFirst())
    }
}
