/*
 * Hosts one detail screen per launch. launch() packs an integer type and an argument into the
 * intent extras, and onCreate maps the type to a fragment that replaces the contents of
 * fragment_container. Types 1, 2 and 4 read a Long id for album, artist and genre detail. Types 3
 * and 7 read a parcelable PlayList or Directory, and types 5 and 6 take no argument. A missing or
 * non-positive type finishes the activity, and the toolbar search item opens SearchActivity.
 */
package musicplayer.mp3player.playmusic.ui.detail

import album.ui.AlbumDetailFragment
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import androidx.fragment.app.Fragment
import artist.ui.ArtistDetailFragment
import app.ui.detail.PlaybackActivity
import androidx.core.os.bundleOf
import dev.android.player.framework.data.model.Directory
import dev.android.player.framework.data.model.PlayList
import app.ui.folder.FolderSongsFragment
import app.folders.FileExplorerFragment
import app.folders.HiddenFoldersFragment
import app.genre.ui.GenreDetailFragment
import musicplayer.mp3player.playmusic.R
import musicplayer.mp3player.playmusic.ui.search.SearchActivity
import app.playlist.PlaylistDetailFragment
import app.playlist.SongsFragment

/**
 * Hosts a single detail fragment chosen by the "detail_type" extra.
 */
class DetailContainerActivity : PlaybackActivity() {

    companion object {

        /**
         * bundleOf accepts only types a Bundle can hold and throws for anything else. For types 1,
         * 2 and 4 the argument has to be a Long: launch(ctx, 1, 42L) opens album 42, while an Int
         * 42 would be read back by getLongExtra as the default 0.
         */
        @JvmStatic
        fun launch(
            context: Context,
            detailType: Int,
            argument: Any?
        ) {
            context.startActivity(
                Intent(context, DetailContainerActivity::class.java).apply {
                    putExtras(
                        bundleOf(
                            "detail_type" to detailType,
                            "argument" to argument
                        )
                    )
                }
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_detail_container)
        val type = intent.getIntExtra(
            "detail_type", 0
        )

        // A missing extra reads as 0, so an intent that does not come from launch() closes at
        // once.
        if (type <= 0) {
            finish()
            return
        }

        // On recreation the restored fragment stays in the container; no new one replaces it.
        if (savedInstanceState != null) return

        val fragment: Fragment
        val tag: String?
        when (type) {
            1 -> {
                // A missing or non-Long argument yields id 0, and 0 is still passed to the
                // fragment factory.
                val id = intent?.getLongExtra(
                    "argument", 0
                ) ?: return
                tag = AlbumDetailFragment::class.simpleName
                fragment = AlbumDetailFragment.Factory.newInstance(id)
            }
            2 -> {
                val id = intent?.getLongExtra(
                    "argument", 0
                ) ?: return
                tag = ArtistDetailFragment::class.simpleName
                fragment = ArtistDetailFragment.Factory.newInstance(id)
            }
            3 -> {
                val argument = intent.getParcelableExtra<PlayList>(
                    "argument"
                ) ?: return
                // Special playlists get a detail fragment built from the whole PlayList, while
                // ordinary ones get SongsFragment built from the id alone.
                fragment = when {
                    argument.isSpecial -> PlaylistDetailFragment.Factory.newInstance(argument)
                    else -> SongsFragment.newInstance(argument.id)
                }
                // The tag comes from the runtime class, so it differs depending on which fragment
                // was chosen above.
                tag = fragment::class.simpleName

                // This branch, like types 5 and 6, commits and returns on its own; types 1, 2, 4
                // and 7 fall through to the shared commit at the end.
                supportFragmentManager.beginTransaction().replace(
                    R.id.fragment_container, fragment, tag
                ).commitNow()
                return
            }
            4 -> {
                fragment = GenreDetailFragment.GenreDetailFactory.newInstance(
                    intent?.getLongExtra(
                        "argument", 0
                    ) ?: return
                )
                tag = GenreDetailFragment::class.simpleName
            }
            5 -> {
                fragment = HiddenFoldersFragment()
                tag = HiddenFoldersFragment::class.simpleName

                supportFragmentManager.beginTransaction().replace(
                    R.id.fragment_container, fragment, tag
                ).commitNow()
                return
            }
            6 -> {
                fragment = FileExplorerFragment()
                tag = FileExplorerFragment::class.simpleName
                supportFragmentManager.beginTransaction().replace(
                    R.id.fragment_container, fragment, tag
                ).commitNow()
                return
            }
            7 -> {
                // With no Directory extra the method returns, leaving the activity open with an
                // empty container.
                val dir = intent.getParcelableExtra<Directory>(
                    "argument"
                ) ?: return
                tag = FolderSongsFragment::class.simpleName
                fragment = FolderSongsFragment.Factory.newInstance(dir)
            }
            else -> return
        }

        // commitNow attaches the fragment before onCreate returns.
        supportFragmentManager.beginTransaction().replace(
            R.id.fragment_container, fragment, tag
        ).commitNow()
    }

    /**
     * The search click starts SearchActivity, and the item is still handed to super, whose result
     * is returned.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.action_search) {
            startActivity(Intent(this, SearchActivity::class.java))
        }
        return super.onOptionsItemSelected(item)
    }
}
