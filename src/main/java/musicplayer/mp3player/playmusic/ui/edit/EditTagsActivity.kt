/*
 * Opens an edit page for a single song, album, artist or genre. A caller uses start, which puts
 * into the intent an integer code for the argument's kind, the parcelable itself and an optional
 * cover URI as a string. onCreate reads the code back, takes the item's id and hands the id (and
 * the cover, for songs and albums) to the matching edit fragment in the container. The fragment is
 * added only on first creation, so after recreation the fragment the system restored stays in
 * place.
 */
package musicplayer.mp3player.playmusic.ui.edit

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Parcelable
import androidx.core.os.bundleOf
import dev.android.player.framework.data.model.Album
import dev.android.player.framework.data.model.Artist
import dev.android.player.framework.data.model.Genre
import dev.android.player.framework.data.model.Song
import app.edit.EditAlbumFragment
import app.edit.EditArtistFragment
import app.edit.EditGenreFragment
import app.edit.EditSongFragment
import musicplayer.mp3player.playmusic.R
import app.ui.detail.PlaybackActivity
import app.util2.ViewHelper

/**
 * 显示修改标签
 */
class EditTagsActivity : PlaybackActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The base_fragment_container layout must provide R.id.container, which every branch below
        // replaces into.
        setContentView(R.layout.base_fragment_container)

        // A missing code yields -1, which happens when start got a parcelable that is none of the
        // four kinds; the activity then closes without showing anything.
        val type = intent.getIntExtra(Starter.INTENT_TYPE, -1)
        if (type == -1) {
            finish()
            return
        }
        // On recreation the restored edit page, with the user's unsaved edits, stays.
        if (savedInstanceState != null) return

        when (type) {
            Starter.TYPE_SONG -> {
                // If the parcelable is missing or of another type, the id falls back to 0L and the
                // fragment still opens; the fragment gets only the id and cover string, not the
                // object itself.
                val id = intent.getParcelableExtra<Song>(Starter.INTENT_PARCELABLE)?.id ?: 0L
                val cover = intent.getStringExtra(Starter.INTENT_COVER)
                val transaction = supportFragmentManager.beginTransaction()
                transaction.replace(
                    R.id.container, EditSongFragment().apply {
                        arguments = (
                            bundleOf(
                                "EXTRA_ID" to id,
                                "EXTRA_COVER" to cover
                            )
                        )
                    }, null
                )
                transaction.commit()
            }
            Starter.TYPE_ALBUM -> {
                val id = intent.getParcelableExtra<Album>(Starter.INTENT_PARCELABLE)?.id ?: 0L
                val cover = intent.getStringExtra(Starter.INTENT_COVER)
                val transaction = supportFragmentManager.beginTransaction()
                transaction.replace(
                    R.id.container, EditAlbumFragment().apply {
                        arguments = (
                            bundleOf(
                                "EXTRA_ID" to id,
                                "EXTRA_COVER" to cover
                            )
                        )
                    }, null
                )
                transaction.commit()
            }
            Starter.TYPE_ARTIST -> {
                // Artists and genres pass no cover even when start was given one.
                val id = intent.getParcelableExtra<Artist>(Starter.INTENT_PARCELABLE)?.id ?: 0L
                val transaction = supportFragmentManager.beginTransaction()
                transaction.replace(
                    R.id.container, EditArtistFragment().apply {
                        arguments = (
                            bundleOf(
                                "EXTRA_ID" to id,
                            )
                        )
                    }, null
                )
                transaction.commit()
            }
            Starter.TYPE_GENRE -> {
                val id = intent.getParcelableExtra<Genre>(Starter.INTENT_PARCELABLE)?.id ?: 0L
                val transaction = supportFragmentManager.beginTransaction()
                transaction.replace(
                    R.id.container, EditGenreFragment().apply {
                        arguments = (
                            bundleOf(
                                "EXTRA_ID" to id,
                            )
                        )
                    }, null
                )
                transaction.commit()
            }
            else -> {
                // Reached for any code other than 1 to 4, e.g. 7, so the activity closes empty.
                finish()
            }
        }
    }

    override fun onDestroy() {
        ViewHelper.release(this)

        super.onDestroy()
    }

    /**
     * The keys and codes are private, so callers can only build a valid intent through start.
     */
    companion object Starter {

        private const val INTENT_TYPE = "type"
        private const val INTENT_PARCELABLE = "args"
        private const val INTENT_COVER = "cover"

        private const val TYPE_SONG: Int = 1
        private const val TYPE_ALBUM = 2
        private const val TYPE_ARTIST = 3
        private const val TYPE_GENRE = 4

        /**
         * Example: start(ctx, album, uri) stores type 2, the album under "args" and uri.toString()
         * under "cover", and onCreate then opens EditAlbumFragment with that album's id and cover.
         */
        fun start(
            context: Context,
            args: Parcelable,
            cover: Uri?,
        ) {
            val intent = Intent(context, EditTagsActivity::class.java)

            // This has no else branch: an unmatched args gets no type extra, and onCreate finishes
            // on the -1 default.
            when (args) {
                is Song -> {
                    intent.putExtra(INTENT_TYPE, TYPE_SONG)
                }
                is Album -> {
                    intent.putExtra(INTENT_TYPE, TYPE_ALBUM)
                }
                is Artist -> {
                    intent.putExtra(INTENT_TYPE, TYPE_ARTIST)
                }
                is Genre -> {
                    intent.putExtra(INTENT_TYPE, TYPE_GENRE)
                }
            }
            intent.putExtra(INTENT_PARCELABLE, args)
            // A null cover is stored as a null string, and onCreate hands that null on to the
            // fragment.
            intent.putExtra(INTENT_COVER, cover?.toString())

            // No FLAG_ACTIVITY_NEW_TASK is added, so context is expected to be an Activity.
            context.startActivity(intent)
        }
    }
}
