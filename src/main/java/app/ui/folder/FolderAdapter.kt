/*
 * Feeds a RecyclerView with an optional header view at position 0, followed by the Directory list
 * from BaseListAdapter. Each data index is therefore the adapter position minus headerCount, which
 * getItem, getItemCount and getItemViewType all read. Folder rows bind a name, a plural song count
 * joined to the path, and click listeners that receive the row's adapter position or its folder.
 */
package app.ui.folder

import adapter.BaseListAdapter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import dev.android.player.framework.data.model.Directory
import musicplayer.mp3player.playmusic.R

/**
 * The Folders page's list: its header view first, then one row per folder with its name, song
 * count and path.
 */
class FolderAdapter : BaseListAdapter<Directory>() {
    private var header: View? = null

    /** The field the folders are sorted by. */
    var sortKey: String? = null

    fun setItems(items: List<Directory>) = setData(items)

    /**
     * Every position shifts by one when a header appears or goes, hence the full refresh.
     */
    fun setHeader(view: View?) {
        header = view
        notifyDataSetChanged()
    }

    fun removeHeader(view: View?) {
        // Compares by identity, so a stale view cannot clear a newer header.
        if (view != null && header === view) {
            header = null
            notifyDataSetChanged()
        }
    }

    private val headerCount: Int
        get() = if (header != null) 1 else 0

    /** The header view or the Directory at an adapter position. */
    fun getItem(position: Int): Any? = if (position < headerCount) header else data[position - headerCount]

    override fun getItemCount(): Int = headerCount + data.size

    override fun getItemViewType(position: Int): Int = if (position < headerCount) TYPE_HEADER else TYPE_FOLDER

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = header
        // A View can have only one parent, so the header is detached from any earlier one before
        // the holder adopts it. With no header set, a header type falls through to a folder row.
        if (viewType == TYPE_HEADER && view != null) {
            (view.parent as? ViewGroup)?.removeView(view)
            return object : RecyclerView.ViewHolder(view) {}
        }
        return FolderHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_folder_view, parent, false))
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Header holders carry no data, so binding skips them.
        if (holder !is FolderHolder) return
        val folder = getItem(position) as Directory
        holder.title.text = folder.name
        val songs = holder.itemView.resources.getQuantityString(R.plurals.songs, folder.songCount, folder.songCount)
        holder.description.text = "$songs · ${folder.path}"
        holder.itemView.setOnClickListener(FolderClickListener(this, position))
        holder.more.setOnClickListener(FolderMoreClick(this, folder))
    }

    class FolderHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val title: TextView = itemView.findViewById(R.id.title)
        val description: TextView = itemView.findViewById(R.id.description)
        val more: View = itemView.findViewById(R.id.more)
    }

    companion object {
        const val TYPE_HEADER = 1
        const val TYPE_FOLDER = 0
    }
}
