/*
 * Adapter positions below headers.size resolve to header views, the rest to data at position minus
 * headers.size; item count, view types and binding all follow that split. Header holders wrap the
 * header View itself and are never bound; genre rows get their text, Glide cover and click
 * listeners on every bind.
 */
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

/**
 * The Genres page's list: its header views first (view type = header index), then one row per
 * genre with its cover, name and song count.
 */
class GenreAdapter : BaseListAdapter<Genre>() {

    private val headers = ArrayList<View>()

    /** The field the list is sorted and indexed by. */
    var sectionKey: String? = null

    fun setItems(items: List<Genre>) = setData(items)

    fun addHeader(header: View?) {
        // Null and duplicate headers are ignored, so one view never holds two positions.
        if (header != null && !headers.contains(header)) {
            headers.add(header)
            notifyDataSetChanged()
        }
    }

    fun removeHeader(header: View?) {
        // A removal shifts later headers' indexes, and so their view types, hence the full
        // refresh.
        if (headers.remove(header)) {
            notifyDataSetChanged()
        }
    }

    /** The header view or the Genre at an adapter position. */
    fun getItem(position: Int): Any =
        if (position < headers.size) headers[position] else data[position - headers.size]

    override fun getItemCount(): Int = headers.size + data.size

    /**
     * With two headers, positions 0 and 1 are types 0 and 1; position 2 is TYPE_GENRE.
     */
    override fun getItemViewType(position: Int): Int =
        if (position < headers.size) position else TYPE_GENRE

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        if (viewType != TYPE_GENRE) {
            val header = headers[viewType]
            (header.parent as? ViewGroup)?.removeView(header)
            return object : RecyclerView.ViewHolder(header) {}
        }
        return GenreHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_genre_view, parent, false))
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder !is GenreHolder) return
        // getItem offsets by headers.size: with one header, position 3 reads data[2].
        val genre = getItem(position) as Genre
        holder.title.text = genre.name
        holder.description.text = holder.itemView.resources.getQuantityString(R.plurals.songs, genre.songCount, genre.songCount)
        Glide.with(holder.cover).load(genre.cover).placeholder(R.drawable.ic_default_genre).into(holder.cover)
        holder.itemView.setOnClickListener(GenreClickListener(this, position))
        holder.more.setOnClickListener(GenreMoreClick(genre))
    }

    class GenreHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val cover: ImageView = itemView.findViewById(R.id.cover)
        val title: TextView = itemView.findViewById(R.id.title)
        val description: TextView = itemView.findViewById(R.id.description)
        val more: View = itemView.findViewById(R.id.more)
    }

    companion object {
        /**
         * Must exceed every header index in use, or a header shares the genre row type.
         */
        const val TYPE_GENRE = 1000
    }
}
