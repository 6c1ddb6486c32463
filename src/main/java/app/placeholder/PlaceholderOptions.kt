package app.placeholder

import musicplayer.mp3player.playmusic.R
import q3.e_2

/**
 * Each entry is built on first access and then reused. Each image entry sets m, t and l to the
 * same drawable.
 */
object PlaceholderOptions {
    val songPlaceholder: Lazy<e_2> =
        lazy {
            e_2()
                .m(R.drawable.ic_default_song)
                .t(R.drawable.ic_default_song)
                .l(R.drawable.ic_default_song)
        }

    /**
     * This is a separate lazy with its own e_2, so it is a different instance from songPlaceholder
     * even though the drawables match.
     */
    val songFallbackOptions: Lazy<e_2> =
        lazy {
            e_2()
                .m(R.drawable.ic_default_song)
                .t(R.drawable.ic_default_song)
                .l(R.drawable.ic_default_song)
        }

    /** Lazily initialized placeholder options for albums. */
    val albumPlaceholder: Lazy<e_2> =
        lazy {
            e_2()
                .m(R.drawable.ic_default_album)
                .t(R.drawable.ic_default_album)
                .l(R.drawable.ic_default_album)
        }

    /** Lazily initialized placeholder options for genres. */
    val genrePlaceholder: Lazy<e_2> =
        lazy {
            e_2()
                .m(R.drawable.ic_default_genre)
                .t(R.drawable.ic_default_genre)
                .l(R.drawable.ic_default_genre)
        }

    /** Lazily initialized placeholder options for artists. */
    val artistPlaceholder: Lazy<e_2> =
        lazy {
            e_2()
                .m(R.drawable.ic_default_artist)
                .t(R.drawable.ic_default_artist)
                .l(R.drawable.ic_default_artist)
        }

    /** Lazily initialized empty options instance. */
    val emptyOptions: Lazy<e_2> = lazy { e_2() }
}
