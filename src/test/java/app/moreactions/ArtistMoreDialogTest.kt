package app.moreactions

import androidx.recyclerview.widget.RecyclerView
import artist.ui.ArtistsFragment
import dev.android.player.framework.data.model.Artist
import musicplayer.mp3player.playmusic.R
import musicplayer.mp3player.playmusic.ui.edit.EditTagsActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** An artist's more sheet, opened from its row on the Artists page: queue actions, playlist, tags and delete. */
@RunWith(RobolectricTestRunner::class)
class ArtistMoreDialogTest {
    private val rig = FolderGenreSheetRig()

    @Before fun setUp() = rig.setUp()

    @After fun tearDown() = rig.tearDown()

    @Test
    fun theSheetsActionsWorkOnTheArtistsSongs() {
        rig.addSong(1, "Music", "Alpha"); rig.addSong(4, "Music", "Delta"); rig.addSong(2, "Rock", "Beta", artistId = 2); rig.addSong(3, "Rock", "Gamma", artistId = 2)
        rig.start(longArrayOf(1L, 4L))
        val page = ArtistsFragment()
        rig.activity.supportFragmentManager.beginTransaction().add(android.R.id.content, page).commitNow()
        val list = page.requireView().findViewById<RecyclerView>(R.id.recyclerview)
        rig.settle { list.childCount == 3 }

        rig.checkQueueAndPlaylistActions(list, "Artist", ArtistMoreDialog::class.java)

        // Edit tags opens the tag editor for the artist.
        rig.openSheet(list, "Artist 2", ArtistMoreDialog::class.java)
        rig.tapShown(R.id.action_more_edit_tags)
        val editor = shadowOf(rig.activity).nextStartedActivity
        assertEquals(EditTagsActivity::class.java.name, editor.component!!.className)
        assertEquals(2L, editor.getParcelableExtra<Artist>("args")!!.id)

        // Delete (asks first) removes the artist's files and its row.
        rig.confirmDeleteOfSecondRow(list, "Artist", ArtistMoreDialog::class.java)
    }
}
