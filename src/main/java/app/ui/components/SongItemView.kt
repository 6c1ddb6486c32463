package app.ui.components

import android.content.Context
import android.text.format.DateFormat
import android.text.format.Formatter
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.bumptech.glide.Glide
import app.moreactions.MoreActions
import dev.android.player.framework.data.model.Song
import java.io.Serializable
import musicplayer.mp3player.playmusic.R

/**
 * One song row of the song lists: cover, title (with its track number where the list asks) and a
 * line with the artist plus the field the list is sorted by (duration, size or date added), and a
 * drag handle on lists that can be reordered.
 */
class SongItemView(context: Context) : LinearLayout(context) {
    private val cover: ImageView
    private val title: TextView
    private val description: TextView
    private val drag: ImageView
    private var showTrackNumber = false

    /** The song last bound, for the row's more sheet. */
    @JvmField
    var song: Song? = null

    /** The options the row's more sheet offers. */
    @JvmField
    var options: List<MoreActions.Action> = emptyList()

    /** The list the row belongs to (an album, artist, playlist, genre or folder), null for all songs. */
    private var fromSource: Serializable? = null

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        val padding = (16 * resources.displayMetrics.density).toInt()
        setPadding(padding, padding / 2, padding, padding / 2)
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        LayoutInflater.from(context).inflate(R.layout.item_song_view, this)
        cover = findViewById(R.id.cover)
        title = findViewById(R.id.title)
        description = findViewById(R.id.description)
        drag = findViewById(R.id.drag)
    }

    fun setShowTrackNumber(show: Boolean) {
        showTrackNumber = show
    }

    fun setIsCanDrag(canDrag: Boolean) {
        drag.visibility = if (canDrag) View.VISIBLE else View.GONE
    }

    fun setFromSource(source: Serializable?) {
        fromSource = source
    }

    fun bind(song: Song, sortKey: String?) {
        this.song = song
        title.text = if (showTrackNumber && song.track > 0) "${song.track}. ${song.title}" else song.title
        val sorted = when (sortKey) {
            "duration" -> String.format("%d:%02d", song.duration / 60000, song.duration / 1000 % 60)
            "size" -> Formatter.formatShortFileSize(context, song.size)
            "dateAdded" -> DateFormat.getDateFormat(context).format(song.dateAdded * 1000)
            "albumName" -> song.albumName
            else -> null
        }
        description.text = if (sorted.isNullOrEmpty()) song.artistName else "${song.artistName} · $sorted"
        Glide.with(cover).load(song.cover).placeholder(R.drawable.ic_default_song).into(cover)
    }

    companion object {
        const val VIEW_ID = 0
    }
}
