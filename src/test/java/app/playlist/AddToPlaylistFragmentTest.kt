package app.playlist

import android.os.Bundle
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import app.backup.PlaylistBackup
import app.database.provider.DatabaseProvider
import appcontext.AppContextHolder
import audio.DialogHelper
import com.google.android.gms.internal.ads.bw0
import dev.android.player.framework.storage.provider.useFreshDatabase
import musicplayer.mp3player.playmusic.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The add-to-playlist sheet: lists the playlists, a row holding every song is disabled, a tap adds them and its toast links to the playlist. */
@RunWith(RobolectricTestRunner::class)
class AddToPlaylistFragmentTest {

    @Test
    fun tapOnAPlaylistAddsTheSongs() {
        val app = RuntimeEnvironment.getApplication()
        AppContextHolder.set(app)
        useFreshDatabase(app)
        val song = java.io.File(app.filesDir, "a.mp3").apply { writeBytes(ByteArray(60_000)) }.absolutePath
        DatabaseProvider.getDatabase(app).insert("musics", android.database.sqlite.SQLiteDatabase.CONFLICT_NONE,
            android.content.ContentValues().apply { put("_id", 1L); put("title", "A"); put("album_id", 1); put("artist_id", 1); put("_data", song); put("duration", 200_000) })
        val full = bw0.d("Full", 0)
        bw0.e(full, listOf(song))
        bw0.d("Road Trip", 0)
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java)
        controller.get().setTheme(R.style.AppTheme)
        val activity = controller.setup().get()

        val sheet = AddToPlaylistFragment().apply { arguments = Bundle().apply { putStringArrayList("paths", arrayListOf(song)) } }
        DialogHelper.show(activity, sheet)
        val deadline = System.currentTimeMillis() + 10_000
        var rows = emptyMap<String, View>()
        while (!rows.containsKey("Road Trip") && System.currentTimeMillis() < deadline) {
            Thread.sleep(30)
            shadowOf(Looper.getMainLooper()).idle()
            val list = sheet.requireView().findViewById<RecyclerView>(R.id.recyclerView)
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.AT_MOST))
            list.layout(0, 0, 1080, list.measuredHeight)
            rows = (0 until list.childCount).map { list.getChildAt(it) }.associateBy { it.findViewById<TextView>(R.id.title).text.toString() }
        }
        assertFalse(rows.getValue("Full").isEnabled)

        rows.getValue("Road Trip").performClick()
        while (PlaylistBackup.queryPlaylists(app).first { it.name == "Road Trip" }.paths.isEmpty() && System.currentTimeMillis() < deadline) {
            Thread.sleep(30)
            shadowOf(Looper.getMainLooper()).idle()
        }
        assertEquals(listOf(song), PlaylistBackup.queryPlaylists(app).first { it.name == "Road Trip" }.paths)

        // The toast's "view" link opens that playlist's page.
        val later = System.currentTimeMillis() + 10_000
        while (android.widget.toast.ToastCompat.currentView?.get() == null && System.currentTimeMillis() < later) {
            Thread.sleep(30)
            shadowOf(Looper.getMainLooper()).idle()
        }
        val title = android.widget.toast.ToastCompat.currentView.get()!!.titleView
        val text = title.text as android.text.Spanned
        text.getSpans(0, text.length, android.text.style.ClickableSpan::class.java).single().onClick(title)
        var opened: android.content.Intent? = null
        while (opened == null && System.currentTimeMillis() < later) {
            Thread.sleep(30)
            shadowOf(Looper.getMainLooper()).idle()
            opened = shadowOf(activity).nextStartedActivity
        }
        assertEquals(musicplayer.mp3player.playmusic.ui.detail.DetailContainerActivity::class.java.name, opened!!.component!!.className)
        assertEquals(bw0.k("Road Trip"), opened.getParcelableExtra<dev.android.player.framework.data.model.PlayList>("argument")!!.id)
    }
}
