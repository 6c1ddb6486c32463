/*
 * Shows songs as a horizontally scrolling row of cards under a header whose title and view-more
 * button are set up in init. Callers push data through updateSongs, which hides the whole view for
 * a null or empty list and otherwise hands the list to the adapter. Taps on the view-more button
 * and on each card go to the inherited action listener; while that listener is unset, taps do
 * nothing.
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
import dev.android.player.framework.data.model.Song
import app.image.ImageLoader
import musicplayer.mp3player.playmusic.R
import recycler.RecyclerDecorations
import app.util2.ResultUtils
import viewbinding.ItemRecentPlayedBinding

class LastAddedComponentView(context: Context, attrs: AttributeSet?) : PlaylistActionsView(context, attrs) {

    private val mAdapter by lazy { Adapter() }

    init {
        binding.tv.setText(R.string.playlist_last_added)
        binding.btnViewMore.setOnClickListener {
            mOnActionClickListener?.onViewMoreClick(this)
        }

        recyclerview.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        recyclerview.adapter = mAdapter

        RecyclerDecorations.addSpacing(recyclerview, ResultUtils.dp(16))
    }

    /**
     * A null or empty list only hides the view and leaves the adapter's previous list in place,
     * since nothing is submitted.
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
         * The cast holds because onCreateViewHolder makes only ItemViewHolder; every card shows
         * the title, artist name and cover of the song at this position.
         */
        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val itemHolder = holder as ItemViewHolder
            val item = getData(position)
            itemHolder.binding.titleView.text = item.title
            itemHolder.binding.artistView.text = item.artistName
            ImageLoader.load(itemHolder.binding.coverView, item, 2)
        }

        inner class ItemViewHolder(val binding: ItemRecentPlayedBinding) :
            RecyclerView.ViewHolder(binding.root), ItemViewHolderMarker {
            init {
                // The position is read at tap time rather than bind time, so a recycled holder
                // reports the song it currently shows.
                binding.root.setOnClickListener {
                    mOnActionClickListener?.onClick(it, getData(absoluteAdapterPosition))
                }
            }
        }
    }
}

/**
 * The marker constant app.battery.ActionClickListener reads off LastAddedComponentView's
 * ItemViewHolder: an inner class can hold no companion, so the holder takes it from here.
 */
interface ItemViewHolderMarker {
    companion object {
        const val DEFAULT_VALUE = 0
    }
}
