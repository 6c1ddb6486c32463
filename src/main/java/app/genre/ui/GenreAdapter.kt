package app.genre.ui

import adapter.BaseListAdapter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import dev.android.player.framework.data.model.Genre
import musicplayer.mp3player.playmusic.R

/** The Genres page's list: one row per genre with its cover, name and song count. */
class GenreAdapter : BaseListAdapter<Genre>() {

    /** The field the list is sorted and indexed by. */
    var sectionKey: String? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        GenreHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_genre_view, parent, false))

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val genre = getItem(position)
        val row = holder as GenreHolder
        row.title.text = genre.name
        row.description.text = row.itemView.resources.getQuantityString(R.plurals.songs, genre.songCount, genre.songCount)
        Glide.with(row.cover).load(genre.cover).placeholder(R.drawable.ic_default_genre).into(row.cover)
    }

    class GenreHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val cover: ImageView = itemView.findViewById(R.id.cover)
        val title: TextView = itemView.findViewById(R.id.title)
        val description: TextView = itemView.findViewById(R.id.description)
    }
}
