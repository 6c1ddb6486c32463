/*
 * Shows recently played songs as a horizontal row of spaced cards below a header. updateSongs
 * hides the view for a null or empty list and otherwise submits the list to the adapter. The
 * view-more button goes to the inherited action listener, while each card's taps are handled by a
 * RecentlyPlayedClickListener built from the adapter and the holder.
 */
package musicplayer.mp3player.playmusic.view

import adapter.BaseListAdapter
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.components.PlaylistActionsView
import app.ui.components.RecentlyPlayedClickListener
import dev.android.player.framework.data.model.Song
import app.image.ImageLoader
import musicplayer.mp3player.playmusic.R
import recycler.RecyclerDecorations
import app.util2.ResultUtils
import viewbinding.ItemRecentPlayedBinding

class RecentlyPlayedComponentView(context: Context, attrs: AttributeSet?) : PlaylistActionsView(context, attrs) {

    private val mAdapter by lazy { Adapter() }

    init {
        binding.tv.setText(R.string.playlist_recently_played)
        binding.btnViewMore.setOnClickListener {
            mOnActionClickListener?.onViewMoreClick(this)
        }

        recyclerview.layoutManager =
            LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        recyclerview.adapter = mAdapter

        RecyclerDecorations.addSpacing(recyclerview, ResultUtils.dp(16))
    }

    /**
     * Nothing is submitted for a null or empty list, so the adapter keeps its previous songs while
     * the view is hidden.
     */
    fun updateSongs(data: List<Song>?) {
        if (data.isNullOrEmpty()) {
            visibility = GONE
            return
        }
        visibility = VISIBLE
        mAdapter.submitList(data)
    }

    inner class Adapter : BaseListAdapter<Song>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            return ItemViewHolder(
                ItemRecentPlayedBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            )
        }

        /**
         * The cast holds because onCreateViewHolder returns only ItemViewHolder; each bind fills
         * the title, artist name and cover for that position.
         */
        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val itemHolder = holder as ItemViewHolder
            val item = getData(position)
            itemHolder.binding.titleView.text = item.title
            itemHolder.binding.artistView.text = item.artistName
            ImageLoader.load(itemHolder.binding.coverView, item, 2)
        }

        inner class ItemViewHolder(val binding: ItemRecentPlayedBinding) :
            RecyclerView.ViewHolder(binding.root) {
            init {
                // A tap queues the row's songs from the tapped one and opens now playing.
                binding.root.setOnClickListener(RecentlyPlayedClickListener(this@Adapter, this))
            }
        }
    }
}
