/*
 * Opens EditTagsActivity the way the app does, through EditTagsActivity.start from a host
 * activity. The editor is opened for a song, album, artist or genre from a fresh library, its
 * fields are edited, and the toolbar's confirm item is tapped. The test then reads the app's
 * database to check what was saved. setUp writes song 5 with artist 1, album 1 and genre 3, the
 * ids the tests rely on. Each test calls open, then edits, then confirm, then settle on
 * isFinishing, because confirm needs the fields loaded and the save completes asynchronously.
 * Cover tests walk the picker and crop steps and check the result through ImageLoader.
 */
package musicplayer.mp3player.playmusic.ui.edit

import android.Manifest
import android.app.Activity
import android.content.ContentValues
import android.database.sqlite.SQLiteDatabase
import android.net.Uri
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.os.Looper
import android.widget.ImageView
import androidx.appcompat.widget.Toolbar
import app.image.ImageLoader
import com.google.android.gms.internal.ads.r20
import android.os.Parcelable
import android.view.View
import android.view.ViewGroup
import app.edit.DiscardDialogFragment
import app.covers.ArtistCoverLoader
import com.bumptech.glide.Priority
import com.bumptech.glide.load.data.DataFetcher
import java.io.InputStream
import android.widget.EditText
import app.database.provider.DatabaseProvider
import app.library.DataManager
import app.library.useFreshLibrary
import com.yalantis.ucrop.UCropActivity
import dev.android.player.framework.data.model.Album
import dev.android.player.framework.data.model.Artist
import dev.android.player.framework.data.model.Genre
import dev.android.player.framework.data.model.Song
import musicplayer.mp3player.playmusic.R
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import java.io.File

/** The tag editor, started for a song the way the app starts it, saves to the app's database. */
@RunWith(RobolectricTestRunner::class)
class EditTagsActivityTest {
    /**
     * Read on each access, so every test uses the Application Robolectric built for it.
     */
    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * Nullable, so tearDown can skip tests that never opened an editor; open sets it.
     */
    private var controller: ActivityController<EditTagsActivity>? = null

    @Before
    fun setUp() {
        // Starts from an empty library, so the rows below get exactly the ids the tests name.
        useFreshLibrary(app)
        // Writes a real 60 000-byte file whose path becomes _data of song 5; savesAPickedCover
        // later builds its playlist from the same path.
        val song = File(app.filesDir, "Music/old.mp3").apply { parentFile!!.mkdirs(); writeBytes(ByteArray(60_000)) }
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE)
        val db = DatabaseProvider.getDatabase(app)
        // CONFLICT_REPLACE lets setUp write fixed ids even when a row with that id already exists.
        db.insert("artists", SQLiteDatabase.CONFLICT_REPLACE, ContentValues().apply { put("_id", 1L); put("artist", "Artist") })
        db.insert("albums", SQLiteDatabase.CONFLICT_REPLACE, ContentValues().apply {
            put("_id", 1L); put("album", "Old Album"); put("artist", "Artist"); put("artist_id", 1L)
        })
        // Song 5 points at artist 1, album 1 and genre 3; the rename and merge tests check these
        // id and name columns after saving.
        db.insert("musics", SQLiteDatabase.CONFLICT_REPLACE, ContentValues().apply {
            put("_id", 5L); put("title", "Old Title"); put("artist", "Artist"); put("artist_id", 1L)
            put("album", "Old Album"); put("album_id", 1L); put("_data", song.path); put("duration", 200_000L)
            put("genre", "Rock"); put("genre_id", 3L)
        })
        db.insert("audio_genres", SQLiteDatabase.CONFLICT_REPLACE, ContentValues().apply { put("_id", 3L); put("name", "Rock") })
    }

    @After
    fun tearDown() {
        // Does nothing when no editor was opened; otherwise runs it down through pause, stop and
        // destroy.
        controller?.pause()?.stop()?.destroy()
        // Clears the static database reference so it does not carry into the next test.
        DatabaseProvider.database = null
    }

    /**
     * Polls up to 3000 rounds of idling the main looper and sleeping 10 ms, about 30 s in all.
     * Unlike a plain loop, it throws when the condition is never reached, so a wait that times out
     * fails the test at this point.
     */
    private fun settle(until: () -> Boolean) {
        repeat(3000) {
            shadowOf(Looper.getMainLooper()).idle()
            if (until()) return
            Thread.sleep(10)
        }
        throw AssertionError("condition not reached")
    }

    /**
     * Reads one column of song 5 as text, so an id comes back as a string such as "2". The column
     * name is pasted into the SQL, and callers pass only fixed names.
     */
    private fun row(column: String): String? =
        DatabaseProvider.getDatabase(app).readableDatabase.query("SELECT $column FROM musics WHERE _id=5").use {
            it.moveToFirst(); it.getString(0)
        }

    /** Starts the editor through its Starter from a screen, for song 5, once its fields show it. */
    private fun open(): EditTagsActivity {
        // Waits until the title field shows Old Title, then checks the album field as well,
        // showing that the song's fields were loaded.
        val activity = open(Song().apply { id = 5 }, R.id.title, "Old Title")
        assertEquals("Old Album", field(activity, R.id.album).text.toString())
        return activity
    }

    /**
     * Builds a plain Activity as host so start runs as it would from any screen, then builds the
     * editor from the intent start launched. cover, when given, is passed through to start. The
     * wait ends once the chosen field shows the expected text.
     */
    private fun open(item: Parcelable, fieldId: Int, shown: String, cover: Uri? = null): EditTagsActivity {
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        EditTagsActivity.start(host, item, cover)
        val intent = shadowOf(host).nextStartedActivity
        // Stored in controller, so tearDown destroys it.
        val activity = Robolectric.buildActivity(EditTagsActivity::class.java, intent).also { controller = it }.setup().get()
        settle { field(activity, fieldId).text.toString() == shown }
        return activity
    }

    /**
     * Returns null when the query yields no row, and otherwise the first column of the first row.
     */
    private fun query(sql: String): String? =
        DatabaseProvider.getDatabase(app).readableDatabase.query(sql).use { if (it.moveToFirst()) it.getString(0) else null }

    @Test
    fun renamingAnAlbumToAnExistingOneMergesIntoIt() {
        // Adds album 2, Other Album, by the same artist 1, so renaming album 1 to that name should
        // move song 5 to id 2.
        DatabaseProvider.getDatabase(app).insert("albums", SQLiteDatabase.CONFLICT_REPLACE, ContentValues().apply {
            put("_id", 2L); put("album", "Other Album"); put("artist", "Artist"); put("artist_id", 1L)
        })
        val activity = open(Album().apply { id = 1 }, R.id.album, "Old Album")
        assertEquals("Artist", field(activity, R.id.artist).text.toString())
        field(activity, R.id.album).setText("Other Album")
        confirm(activity)
        settle { activity.isFinishing }
        // The merge shows in song 5's album_id, read back as the text "2".
        assertEquals("2", row("album_id"))
        assertEquals("Other Album", row("album"))
    }

    @Test
    fun anAlbumOpenedWithAPickedCoverSavesIt() {
        // Writes an 8×8 PNG into the app's files; its file Uri is passed to open as the picked
        // cover.
        val art = File(app.filesDir, "album.png").apply {
            outputStream().use { Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        }
        val activity = open(Album().apply { id = 1 }, R.id.album, "Old Album", Uri.fromFile(art))
        confirm(activity)
        settle { activity.isFinishing }
        // The album row keeps the cover as the Uri string exactly as it was passed in.
        assertEquals(Uri.fromFile(art).toString(), query("SELECT modified_album_art FROM albums WHERE _id=1"))
        // The album's cover loader shows it.
        val view = ImageView(app).apply { layoutParams = ViewGroup.LayoutParams(8, 8) }
        ImageLoader.load(view, r20.c(app, 1), 2)
        // Passes once ImageLoader has put a BitmapDrawable on the view; settle throws otherwise.
        settle { view.drawable is BitmapDrawable }
    }

    @Test
    fun renamesAnArtist() {
        // The library's artist list (a replaying relay) may still hold an earlier test's list.
        settle { DataManager.InstanceHolder.INSTANCE.getArtist(1) != null }
        val activity = open(Artist().apply { id = 1 }, R.id.artist, "Artist")
        field(activity, R.id.artist).setText("Singer")
        confirm(activity)
        settle { activity.isFinishing }
        // The new name reaches three places: the artists row, song 5's artist column and album 1's
        // artist column.
        assertEquals("Singer", query("SELECT artist FROM artists WHERE _id=1"))
        assertEquals("Singer", row("artist"))
        assertEquals("Singer", query("SELECT artist FROM albums WHERE _id=1"))
    }

    /**
     * Fields are looked up by view id on each call, so every call reads the view currently shown.
     */
    private fun field(activity: Activity, id: Int) = activity.findViewById<EditText>(id)

    /** Taps the confirm item of the page's toolbar, shown once there is an edit. */
    private fun confirm(activity: EditTagsActivity) {
        // Idles first, so any menu rebuild that the edit queued has run before the item is looked
        // up.
        shadowOf(Looper.getMainLooper()).idle()
        val menu = activity.findViewById<Toolbar>(R.id.toolbar).menu
        // Fails here when the confirm item is missing, instead of the tap below doing nothing.
        assertNotNull(menu.findItem(R.id.action_confirm))
        // Runs the item's action as a tap on it would.
        menu.performIdentifierAction(R.id.action_confirm, 0)
    }

    @Test
    fun savesTheEditedTitleAndAlbum() {
        val activity = open()
        field(activity, R.id.title).setText("New Title")
        field(activity, R.id.album).setText("New Album")
        confirm(activity)
        // The save ends by finishing the editor, so isFinishing marks when the database can be
        // read.
        settle { activity.isFinishing }
        assertEquals("New Title", row("title"))
        assertEquals("New Album", row("album"))
        // The library's song list shows the new title.
        settle { DataManager.InstanceHolder.INSTANCE.getCachedSongs().blockingFirst().any { it.id == 5L && it.title == "New Title" } }
        // The song moved to a new album row of that name.
        val albumId = row("album_id")!!.toLong()
        assertEquals("New Album", DatabaseProvider.getDatabase(app).readableDatabase
            .query("SELECT album FROM albums WHERE _id=$albumId").use { it.moveToFirst(); it.getString(0) })
    }

    @Test
    fun renamesAGenre() {
        // Waits until the library's cache holds genre 3 before opening the editor for it.
        settle { DataManager.InstanceHolder.INSTANCE.getGenre(3) != null }
        val activity = open(Genre().apply { id = 3 }, R.id.genre, "Rock")
        field(activity, R.id.genre).setText("Metal")
        confirm(activity)
        settle { activity.isFinishing }
        assertEquals("Metal", query("SELECT name FROM audio_genres WHERE _id=3"))
        // Both the audio_genres row and song 5's genre column carry the new name.
        assertEquals("Metal", row("genre"))
    }

    @Test
    fun asksBeforeLeavingWithUnsavedEdits() {
        val activity = open()
        field(activity, R.id.title).setText("New Title")
        // The editing page in R.id.container owns the discard dialog as a child fragment.
        val page = activity.supportFragmentManager.findFragmentById(R.id.container)!!
        // Presses back, runs the queued work and returns the dialog's view; single() fails unless
        // exactly one child fragment is shown.
        fun back(): View {
            activity.onBackPressedDispatcher.onBackPressed()
            shadowOf(Looper.getMainLooper()).idle()
            return (page.childFragmentManager.fragments.single() as DiscardDialogFragment).requireView()
        }
        // Cancel keeps the editor open, with the edit.
        back().findViewById<View>(R.id.btn_cancel).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // Cancel removes the dialog and leaves the page with no child fragments.
        assertTrue(page.childFragmentManager.fragments.isEmpty())
        assertFalse(activity.isFinishing)
        assertEquals("New Title", field(activity, R.id.title).text.toString())
        // Discard leaves without saving.
        back().findViewById<View>(R.id.btn_discard).performClick()
        // Checked without idling: discard finishes the editor at once.
        assertTrue(activity.isFinishing)
        // The seeded title is still stored, so leaving saved nothing.
        assertEquals("Old Title", row("title"))
    }

    @Test
    fun refusesAnEmptyTitle() {
        val activity = open()
        // Whitespace only counts as an empty title, so confirm must leave the editor open.
        field(activity, R.id.title).setText("  ")
        confirm(activity)
        // Lets any work that confirm queued run before checking that no save happened.
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(activity.isFinishing)
        assertEquals("Old Title", row("title"))
    }

    @Test
    fun savesAPickedCover() {
        val activity = open()
        val picked = File(app.filesDir, "picked.png").apply {
            outputStream().use { Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        }
        // Tapping the cover starts the image picker for a result.
        activity.findViewById<View>(R.id.cover).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The picker asks for an image; the picked one goes to the crop step.
        val pick = shadowOf(activity).nextStartedActivityForResult
        // The picker asks for any image type.
        assertEquals("image/*", pick.intent.type)
        // Returns the picked file's Uri as the picker result; the editor then starts UCropActivity
        // for it.
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, android.content.Intent().setData(Uri.fromFile(picked)))
        val crop = shadowOf(activity).nextStartedActivityForResult
        assertEquals(UCropActivity::class.java.name, crop.intent.component!!.className)
        // The crop activity is only created; the result it holds at that point is sent back to the
        // editor as the crop step's outcome.
        val cropper = Robolectric.buildActivity(UCropActivity::class.java, crop.intent).create().get()
        shadowOf(activity).receiveResult(crop.intent, shadowOf(cropper).resultCode, shadowOf(cropper).resultIntent)
        confirm(activity)
        settle { activity.isFinishing }
        // The song's cover is the cropped copy of the picked image, kept in the app's files.
        val cover = Uri.parse(row("cover_url"))
        // The stored bytes equal the picked file's, so the copy kept the image unchanged.
        assertArrayEquals(picked.readBytes(), File(cover.path!!).readBytes())
        // Saving a cover leaves the title as it was.
        assertEquals("Old Title", row("title"))
        // The song's cover loader shows it.
        val view = ImageView(app).apply { layoutParams = ViewGroup.LayoutParams(8, 8) }
        ImageLoader.load(view, r20.p(app, 5), 2)
        settle { view.drawable is BitmapDrawable }
        // A playlist starting with the song shows its cover too.
        val playlist = com.google.android.gms.internal.ads.bw0.d("Mix", 0)
        com.google.android.gms.internal.ads.bw0.e(playlist, listOf(File(app.filesDir, "Music/old.mp3").path))
        // The library's song cache refreshes after the edit on its own thread; the playlist follows it.
        shows(DataManager.InstanceHolder.INSTANCE.getPlaylist(playlist).filter { it.cover?.cover == row("cover_url") }
            .timeout(30, java.util.concurrent.TimeUnit.SECONDS).blockingFirst())
    }

    /** Taps the editor's cover, picks the image and lets the crop step return it. */
    private fun pickCover(activity: EditTagsActivity, name: String) {
        // Same picker and crop steps as savesAPickedCover, but without the checks along the way.
        val picked = File(app.filesDir, name).apply {
            outputStream().use { Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        }
        activity.findViewById<View>(R.id.cover).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val pick = shadowOf(activity).nextStartedActivityForResult
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, android.content.Intent().setData(Uri.fromFile(picked)))
        val crop = shadowOf(activity).nextStartedActivityForResult
        val cropper = Robolectric.buildActivity(UCropActivity::class.java, crop.intent).create().get()
        shadowOf(activity).receiveResult(crop.intent, shadowOf(cropper).resultCode, shadowOf(cropper).resultIntent)
    }

    /** The model's cover loader shows a picture. */
    private fun shows(model: Any) {
        // The 8×8 layout gives the loader a target size; settle throws if no BitmapDrawable is
        // ever set.
        val view = ImageView(app).apply { layoutParams = ViewGroup.LayoutParams(8, 8) }
        ImageLoader.load(view, model, 2)
        settle { view.drawable is BitmapDrawable }
    }

    @Test
    fun mergingAnArtistIntoAnExistingOneCarriesItsPickedCover() {
        // Artist 2, Band, already exists, so renaming artist 1 to Band merges it into artist 2.
        DatabaseProvider.getDatabase(app).insert("artists", SQLiteDatabase.CONFLICT_REPLACE, ContentValues().apply { put("_id", 2L); put("artist", "Band") })
        settle { DataManager.InstanceHolder.INSTANCE.getArtist(1) != null }
        val activity = open(Artist().apply { id = 1 }, R.id.artist, "Artist")
        // The cover is picked before the rename, so the merge must carry it over to artist 2.
        pickCover(activity, "artist.png")
        field(activity, R.id.artist).setText("Band")
        confirm(activity)
        settle { activity.isFinishing }
        // Song 5 and album 1 both move to artist 2, and artist 2 gains artist_art.
        assertEquals("2", row("artist_id"))
        assertEquals("2", query("SELECT artist_id FROM albums WHERE _id=1"))
        assertNotNull(query("SELECT artist_art FROM artists WHERE _id=2"))
        shows(Artist().apply { id = 2 })
    }

    @Test
    fun aGenreShowsItsPickedCover() {
        settle { DataManager.InstanceHolder.INSTANCE.getGenre(3) != null }
        val activity = open(Genre().apply { id = 3 }, R.id.genre, "Rock")
        pickCover(activity, "genre.png")
        confirm(activity)
        settle { activity.isFinishing }
        // The picked cover is stored in genre 3's genre_cover column.
        assertNotNull(query("SELECT genre_cover FROM audio_genres WHERE _id=3"))
        shows(Genre().apply { id = 3 })
    }

    @Test
    fun anArtistWhoseCoverFileIsGoneFailsOnce() {
        // Points artist 1's art at a file that does not exist.
        DatabaseProvider.getDatabase(app).update("artists", SQLiteDatabase.CONFLICT_REPLACE,
            ContentValues().apply { put("artist_art", File(app.filesDir, "deleted.png").path) }, "_id=?", "1")
        val failures = mutableListOf<Exception>()
        // Calls the fetcher directly, with a callback that records failures and ignores any data.
        ArtistCoverLoader.ArtistCoverFetcher(Artist().apply { id = 1 }).loadData(Priority.NORMAL, object : DataFetcher.DataCallback<InputStream> {
            override fun onDataReady(data: InputStream?) {}
            override fun onLoadFailed(e: Exception) { failures += e }
        })
        // Exactly one onLoadFailed call is expected for the missing file.
        assertEquals(1, failures.size)
    }

    @Test
    fun theSongCoverLoaderFallsBackToTheAlbumCover() {
        val art = File(app.filesDir, "album.png").apply {
            outputStream().use { Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        }
        // Only the album row gets art, and song 5 has no cover of its own, so a bitmap on the view
        // shows the album cover was used.
        DatabaseProvider.getDatabase(app).update("albums", SQLiteDatabase.CONFLICT_REPLACE,
            ContentValues().apply { put("modified_album_art", art.path) }, "_id=?", "1")
        val view = ImageView(app).apply { layoutParams = ViewGroup.LayoutParams(8, 8) }
        ImageLoader.load(view, r20.p(app, 5), 2)
        settle { view.drawable is BitmapDrawable }
    }
}
