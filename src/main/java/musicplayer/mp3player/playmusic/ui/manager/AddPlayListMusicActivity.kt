/*
 * Hosts the add-tracks screen for one playlist. start() puts a playlist id and a create flag into
 * the launch intent, and onCreate reads them back and passes them to an AddTracksFragment as
 * arguments under the same keys. The fragment is added only on a fresh start, so after recreation
 * the fragment restored by the fragment manager is kept.
 */
package musicplayer.mp3player.playmusic.ui.manager

import app.search3.AddTracksFragment
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.fragment.app.commit
import app.ui.detail.PlaybackActivity
import musicplayer.mp3player.playmusic.R

class AddPlayListMusicActivity : PlaybackActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.base_fragment_container)
        try {
            // An absent id extra gives -1, which is passed to the fragment unchanged.
            val playlistId = intent.getLongExtra("EXTRA_ARG_ID", -1)
            val isCreated = intent.getBooleanExtra("EXTRA_ARG_IS_CREATE", false)
            val viewSongFragment = AddTracksFragment().apply {
                arguments = bundleOf(
                    "EXTRA_ARG_ID" to playlistId,
                    "EXTRA_ARG_IS_CREATE" to isCreated
                )
            }
            if (savedInstanceState == null) supportFragmentManager
                .commit {
                    add(
                        R.id.container,
                        viewSongFragment,
                        AddTracksFragment::class.java.simpleName
                    )
                }
        } catch (e: Throwable) {
            // Any failure while building or adding the fragment is only printed, and the activity
            // stays open with an empty container.
            e.printStackTrace()
        }
    }

    companion object {

        fun start(context: Context, id: Long, isCreated: Boolean) {
            Intent(context, AddPlayListMusicActivity::class.java)
                .apply {
                    putExtra("EXTRA_ARG_ID", id)
                    putExtra("EXTRA_ARG_IS_CREATE", isCreated)

                }
                .also { context.startActivity(it) }
        }
    }

}
