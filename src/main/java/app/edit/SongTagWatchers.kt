package app.edit

import android.text.Editable
import android.text.TextWatcher
import dev.android.player.framework.data.model.Song

/**
 * Keeps one tag of editedSong in step with its field on every edit (trimmed, like
 * AlbumNameWatcher), then tells the owner, even with no edited song.
 */
abstract class SongTagWatcher(val owner: EditSongFragment) : TextWatcher {
    abstract fun store(song: Song, text: String?)

    override fun afterTextChanged(editable: Editable?) {
        owner.editedSong?.let { store(it, editable?.trim()?.toString()) }
        owner.onEditChanged(owner.song, owner.editedSong)
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
}

class SongTitleWatcher(owner: EditSongFragment) : SongTagWatcher(owner) {
    override fun store(song: Song, text: String?) { song.title = text }
}

class SongAlbumWatcher(owner: EditSongFragment) : SongTagWatcher(owner) {
    override fun store(song: Song, text: String?) { song.albumName = text }
}

class SongArtistWatcher(owner: EditSongFragment) : SongTagWatcher(owner) {
    override fun store(song: Song, text: String?) { song.artistName = text }
}

class SongGenreWatcher(owner: EditSongFragment) : SongTagWatcher(owner) {
    override fun store(song: Song, text: String?) { song.genre = text }
}

/** A blank or non-numeric track stores 0. */
class SongTrackWatcher(owner: EditSongFragment) : SongTagWatcher(owner) {
    override fun store(song: Song, text: String?) { song.track = text?.toIntOrNull() ?: 0 }
}
