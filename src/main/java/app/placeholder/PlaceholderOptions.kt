/*
 * Holds Glide request options, one per media kind, each showing one default drawable while
 * loading, on error and when the model is null. Every property is a Lazy, so callers read its
 * value, and each options object is built once on first access and then shared by all callers.
 */
package app.placeholder

import musicplayer.mp3player.playmusic.R
import com.bumptech.glide.request.RequestOptions as e_2

object PlaceholderOptions {
    /**
     * Using the same drawable for placeholder, error and fallback makes missing or failing artwork
     * look the same as artwork that is still loading.
     */
    val songPlaceholder: Lazy<e_2> =
        lazy {
            e_2()
                .placeholder(R.drawable.ic_default_song)
                .error(R.drawable.ic_default_song)
                .fallback(R.drawable.ic_default_song)
        }

    /**
     * Built the same way as songPlaceholder but in its own lazy block, so the two are distinct
     * objects with equal settings.
     */
    val songFallbackOptions: Lazy<e_2> =
        lazy {
            e_2()
                .placeholder(R.drawable.ic_default_song)
                .error(R.drawable.ic_default_song)
                .fallback(R.drawable.ic_default_song)
        }

    /** Lazily initialized placeholder options for albums. */
    val albumPlaceholder: Lazy<e_2> =
        lazy {
            e_2()
                .placeholder(R.drawable.ic_default_album)
                .error(R.drawable.ic_default_album)
                .fallback(R.drawable.ic_default_album)
        }

    /** Lazily initialized placeholder options for genres. */
    val genrePlaceholder: Lazy<e_2> =
        lazy {
            e_2()
                .placeholder(R.drawable.ic_default_genre)
                .error(R.drawable.ic_default_genre)
                .fallback(R.drawable.ic_default_genre)
        }

    /** Lazily initialized placeholder options for artists. */
    val artistPlaceholder: Lazy<e_2> =
        lazy {
            e_2()
                .placeholder(R.drawable.ic_default_artist)
                .error(R.drawable.ic_default_artist)
                .fallback(R.drawable.ic_default_artist)
        }

    /** Lazily initialized empty options instance. */
    val emptyOptions: Lazy<e_2> = lazy { e_2() }
}
