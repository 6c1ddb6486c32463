/*
 * Shows a bottom-sheet dialog that lists one song's title, album, artist, genre, duration, size
 * and location, taken from the Song passed in the fragment arguments. createContentView inflates
 * the layout, requires each child view to be present and stores them in the binding object.
 * onViewCreated then fills those views and sets click listeners on two buttons. Because
 * onViewCreated dereferences binding with !!, it works only after createContentView has run. The
 * song is read once through a lazy value, and every getSong call reuses that result.
 */
package app.moreactions

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import app.ui.listeners.ContentBottomSheetDialog
import app.util2.BackupStorage
import b0.c_2
import com.google.android.gms.internal.ads.dj_2
import android.text.format.DateUtils
import dev.android.player.framework.data.model.Song
import dev.android.player.widget.text.CornersButton
import musicplayer.mp3player.playmusic.R

/**
 * Expects the song under the "extra_song" argument key. Without it, the dialog still opens, but
 * every field is empty or zero.
 */
class SongDetailFragment: ContentBottomSheetDialog() {
    companion object {
        /**
         * This zero is the fallback for both duration and size when no song is available.
         */
        const val DEFAULT_VALUE = 0
    }
    /**
     * Set in createContentView and null until then, so reading it any earlier throws.
     */
    private var binding: dj_2? = null
    /**
     * Evaluated on first access only. It yields null when the arguments are missing or hold no
     * "extra_song", and that same null is returned afterwards.
     */
    private val songLazy = lazy {
        arguments?.getParcelable<Song>("extra_song")
    }
    override fun createContentView(inflater: LayoutInflater, container: ViewGroup?): View {
        val view = inflater.inflate(R.layout.dialog_song_detail, container, false)

        // Every child view of the layout is required; a missing one is reported by its resource name.
        fun missing(id: Int): Nothing {
            val resourceName = view.resources.getResourceName(id)
            throw NullPointerException("Missing required view with ID: " + resourceName)
        }

        // Each lookup result is cast to its expected widget type. A null result aborts inflation
        // through missing, so a partly built binding is never stored.
        val btnConfirmOk = c_2.a(view, R.id.btn_confirm_ok) as CornersButton? ?: missing(R.id.btn_confirm_ok)
        val btnEdit = c_2.a(view, R.id.btn_edit) as CornersButton? ?: missing(R.id.btn_edit)
        val songAlbum = c_2.a(view, R.id.song_album) as TextView? ?: missing(R.id.song_album)
        val songAlbumValue = c_2.a(view, R.id.song_album_value) as TextView? ?: missing(R.id.song_album_value)
        val songArtist = c_2.a(view, R.id.song_artist) as TextView? ?: missing(R.id.song_artist)
        val songArtistValue = c_2.a(view, R.id.song_artist_value) as TextView? ?: missing(R.id.song_artist_value)
        val songDuration = c_2.a(view, R.id.song_duration) as TextView? ?: missing(R.id.song_duration)
        val songDurationValue = c_2.a(view, R.id.song_duration_value) as TextView? ?: missing(R.id.song_duration_value)
        val songGenre = c_2.a(view, R.id.song_genre) as TextView? ?: missing(R.id.song_genre)
        val songGenreValue = c_2.a(view, R.id.song_genre_value) as TextView? ?: missing(R.id.song_genre_value)
        val songLocation = c_2.a(view, R.id.song_location) as TextView? ?: missing(R.id.song_location)
        val songLocationValue = c_2.a(view, R.id.song_location_value) as TextView? ?: missing(R.id.song_location_value)
        val songSize = c_2.a(view, R.id.song_size) as TextView? ?: missing(R.id.song_size)
        val songSizeValue = c_2.a(view, R.id.song_size_value) as TextView? ?: missing(R.id.song_size_value)
        val songTitle = c_2.a(view, R.id.song_title) as TextView? ?: missing(R.id.song_title)
        val songTitleValue = c_2.a(view, R.id.song_title_value) as TextView? ?: missing(R.id.song_title_value)
        // This id is the app's own R.id.title, named in full.
        val title = c_2.a(view, musicplayer.mp3player.playmusic.R.id.title) as TextView? ?: missing(musicplayer.mp3player.playmusic.R.id.title)

        // The root of dialog_song_detail must be a LinearLayout, otherwise this cast throws
        // ClassCastException.
        val newBinding = dj_2(
            view as LinearLayout,
            btnConfirmOk, btnEdit, songAlbum, songAlbumValue, songArtist,
            songArtistValue, songDuration, songDurationValue, songGenre, songGenreValue,
            songLocation, songLocationValue, songSize, songSizeValue, songTitle,
            songTitleValue, title
        )
        // Kept in the field so that onViewCreated can reach the same views.
        binding = newBinding
        return newBinding.a as LinearLayout
    }

    /**
     * Each text falls back to an empty string or zero when getSong returns null. Duration is
     * divided by 1000 before formatting, so 185000 becomes 185 seconds and displays as "03:05",
     * while a missing song shows "00:00". One button only dismisses the dialog; the other gets an
     * ActionClickListener built from this fragment and 1.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (binding!!.q as TextView).text = getSong()?.title ?: ""
        (binding!!.e as TextView).text = getSong()?.albumName ?: ""
        (binding!!.g as TextView).text = getSong()?.artistName ?: ""
        (binding!!.k as TextView).text = getSong()?.genre ?: ""
        (binding!!.i as TextView).text = DateUtils.formatElapsedTime((getSong()?.duration ?: DEFAULT_VALUE) / 1000L)
        (binding!!.o as TextView).text = BackupStorage.formatSize(getSong()?.size ?: DEFAULT_VALUE.toLong())
        (binding!!.m as TextView).text = getSong()?.path ?: ""
        (binding!!.b as CornersButton).setOnClickListener { dismiss() }
        (binding!!.c as CornersButton).setOnClickListener(app.actions.ActionClickListener(this, 1))

    }

    /**
     * Returns the cached value from songLazy, so the repeated calls in onViewCreated read the
     * arguments only once.
     */
    fun getSong(): Song? {
        return songLazy.value
    }
}
