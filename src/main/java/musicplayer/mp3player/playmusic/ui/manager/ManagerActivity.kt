/*
 * Shows one of several library screens in a single container, chosen by the int extra
 * "ArgSourceType". For the fallback song selection, the serializable "ArgSource" extra is
 * forwarded as the fragment's "source" argument. The fragment is tagged with its class simple name
 * and added only when there is no saved state, since a recreated activity gets its fragment back
 * from the manager.
 */
package musicplayer.mp3player.playmusic.ui.manager

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.commit
import app.artist.ArtistSearchFragment
import app.ui.detail.PlaybackActivity
import app.directory.DirectoryFragment
import app.genres.GenresFragment
import musicplayer.mp3player.playmusic.R
import ui.PlaylistFragment
import playlistmanager.PlaylistManagerFragment
import app.songs.SongSelectionDialog

class ManagerActivity : PlaybackActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.base_fragment_container)
        try {
            // An absent extra gives 0, which falls to the song selection branch.
            val sourceType = intent.getIntExtra("ArgSourceType", 0)
            // Source types 1 to 5 open their own screen, any other value opens the song selection
            val fragment: Fragment = when (sourceType) {
                1 -> PlaylistFragment()
                2 -> ArtistSearchFragment()
                3 -> DirectoryFragment()
                4 -> GenresFragment()
                5 -> PlaylistManagerFragment()
                else -> {
                    // This is null when the intent carries no "ArgSource", and the null is put
                    // into the bundle as is.
                    val source = intent.getSerializableExtra("ArgSource")
                    SongSelectionDialog().apply {
                        arguments = bundleOf(
                            "source" to source
                        )
                    }
                }
            }
            if (savedInstanceState == null) supportFragmentManager
                .commit {
                    add(
                        R.id.container,
                        fragment,
                        fragment.javaClass.simpleName
                    )
                }
        } catch (e: Throwable) {
            // Errors are only printed, leaving the container empty.
            e.printStackTrace()
        }
    }

}
