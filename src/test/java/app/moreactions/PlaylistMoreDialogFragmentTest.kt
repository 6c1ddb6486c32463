package app.moreactions

import android.view.View
import androidx.core.os.bundleOf
import app.library.DataManager
import app.playlist.AddToPlaylistFragment
import app.playlist.RenamePlaylistFragment
import dev.android.player.framework.data.model.PlayList
import app.playback.MusicServiceBridge
import com.google.android.gms.internal.ads.bw0
import musicplayer.mp3player.playmusic.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.File

/** A playlist's more sheet: play next puts its songs after the current one, play, add to queue, add to playlist, rename; delete removes it after the confirmation. */
@RunWith(RobolectricTestRunner::class)
class PlaylistMoreDialogFragmentTest {
    private val rig = FolderGenreSheetRig()

    @Before fun setUp() = rig.setUp()

    @After fun tearDown() = rig.tearDown()

    private fun sheet(playlistId: Long) = PlaylistMoreDialogFragment().apply {
        arguments = bundleOf("extra_arg_dir" to DataManager.InstanceHolder.INSTANCE.getPlaylist(playlistId).blockingFirst())
    }

    @Test
    fun playNextAndDelete() {
        listOf("Alpha", "Beta", "Gamma", "Delta").forEachIndexed { i, title -> rig.addSong(i + 1L, "Music", title) }
        val (b, c) = listOf("Beta", "Gamma").map { File(rig.app.filesDir, "Music/$it.mp3").path }
        rig.start(longArrayOf(1L, 4L))
        val binder = rig.binder
        val activity = rig.activity
        val playlistId = bw0.d("Road Trip", 0)
        bw0.e(playlistId, listOf(b, c))

        // Play next: the playlist's songs go right after the playing one, before the rest of the queue.
        rig.tap(sheet(playlistId), R.id.action_more_play_next)
        rig.settle { binder.queue.size == 4 }
        val inPlaylist = DataManager.InstanceHolder.INSTANCE.getPlaylistSongsList(playlistId).map { it.id }
        assertEquals(setOf(2L, 3L), inPlaylist.toSet())
        assertEquals(listOf(1L) + inPlaylist + 4L, binder.queue.toList())
        assertEquals(0, binder.queueIndex)

        // Play: the playlist alone becomes the queue. Add to queue, on a queue without it, appends its songs.
        rig.tap(sheet(playlistId), R.id.action_more_play)
        rig.settle { binder.queue.size == 2 }
        assertEquals(setOf(2L, 3L), binder.queue.toSet())
        MusicServiceBridge.openQueue(longArrayOf(1L), 0, 0L, dev.android.player.framework.data.model.IdType.NA, false)
        rig.settle { binder.queue.toList() == listOf(1L) }
        rig.tap(sheet(playlistId), R.id.action_more_add_to_queue)
        rig.settle { binder.queue.size == 3 }
        assertEquals(listOf(1L) + inPlaylist, binder.queue.toList())

        // Add to playlist opens the chooser with the playlist's files; rename opens the rename sheet on it.
        rig.tap(sheet(playlistId), R.id.action_more_add_to_playlist)
        rig.settle { activity.supportFragmentManager.fragments.any { it is AddToPlaylistFragment } }
        val chooser = activity.supportFragmentManager.fragments.filterIsInstance<AddToPlaylistFragment>().single()
        assertEquals(setOf(b, c), chooser.requireArguments().getStringArrayList("paths")!!.toSet())
        chooser.dismiss()
        rig.tap(sheet(playlistId), R.id.action_more_rename)
        rig.settle { activity.supportFragmentManager.fragments.any { it is RenamePlaylistFragment } }
        val rename = activity.supportFragmentManager.fragments.filterIsInstance<RenamePlaylistFragment>().single()
        assertEquals(playlistId, rename.requireArguments().getParcelable<PlayList>("EXTRA_PLAYLIST")!!.id)
        rename.dismiss()

        // Delete asks first; the confirmation removes the playlist.
        rig.tap(sheet(playlistId), R.id.action_more_delete)
        rig.settle { activity.supportFragmentManager.fragments.any { it is unnamed.PlaylistDialog } }
        val confirm = activity.supportFragmentManager.fragments.filterIsInstance<unnamed.PlaylistDialog>().single()
        confirm.requireView().findViewById<View>(R.id.btn_remove).performClick()
        rig.settle { DataManager.InstanceHolder.INSTANCE.getPlaylists().blockingFirst().none { it.id == playlistId } }
        assertTrue(DataManager.InstanceHolder.INSTANCE.getPlaylists().blockingFirst().none { it.id == playlistId })
    }
}
