/*
 * Fills the shared For You header with the featured title and lays out its recycler horizontally.
 * updateSongs is the entry point for data: it shows the section and submits the list to
 * FeaturedAdapter. The adapter's holders forward item taps, and handleClick forwards the view-more
 * tap, both to the mOnActionClickListener inherited from the base view.
 */
package musicplayer.mp3player.playmusic.view

import adapter.BaseListAdapter
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.image.ImageLoader
import app.ringtone.ClickDispatcher
import app.ui.components.PlaylistActionsView
import app.util2.ResultUtils
import dev.android.player.framework.data.model.Song
import musicplayer.mp3player.playmusic.R
import recycler.RecyclerDecorations
import viewbinding.ItemRecentPlayedBinding

/**
 * Horizontal row of the featured songs (DataManager.getFeaturedSongs) under the shared header;
 * the section hides itself when there are none.
 */
class FeaturedComponentView(context: Context, attrs: AttributeSet?) : PlaylistActionsView(context, attrs) {

    private val mAdapter = FeaturedAdapter()

    init {
        binding.tv.setText(R.string.featured)
        binding.btnViewMore.setOnClickListener(ClickDispatcher(this, 6))
        recyclerview.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        recyclerview.adapter = mAdapter
        // Adds 16 dp of spacing between the row's items.
        RecyclerDecorations.addSpacing(recyclerview, ResultUtils.dp(16))
    }

    fun updateSongs(data: List<Song>?) {
        // Null and empty both hide the section, and the adapter keeps its previous list; a later
        // non-empty call shows the section again.
        if (data.isNullOrEmpty()) {
            visibility = GONE
            return
        }
        visibility = VISIBLE
        mAdapter.submitList(data)
    }

    inner class FeaturedAdapter : BaseListAdapter<Song>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
            ItemViewHolder(ItemRecentPlayedBinding.inflate(LayoutInflater.from(parent.context), parent, false))

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val binding = (holder as ItemViewHolder).binding
            val item = getData(position)
            binding.titleView.text = item.title
            binding.artistView.text = item.artistName
            ImageLoader.load(binding.coverView, item, 2)
        }

        inner class ItemViewHolder(val binding: ItemRecentPlayedBinding) : RecyclerView.ViewHolder(binding.root) {
            @JvmField val outer: FeaturedAdapter = this@FeaturedAdapter
            init {
                // The position is read at tap time rather than bind time, so a tap after the list
                // shifts reports the item now in that slot.
                binding.root.setOnClickListener {
                    mOnActionClickListener?.onClick(it, getData(bindingAdapterPosition))
                }
            }
        }
    }

    companion object {
        /** The featured header's "view more": passed on to the section's action listener. */
        fun handleClick(view: FeaturedComponentView, v: View) {
            // Nothing happens when no action listener is set.
            view.mOnActionClickListener?.onViewMoreClick(view)
        }

        /** Redraws the row's songs (app.listeners.CallbackDispatcher's default run). */
        @JvmStatic
        fun refresh(view: FeaturedComponentView) {
            // Rebinds every visible item from the adapter's current list without submitting new
            // data.
            view.mAdapter.notifyDataSetChanged()
        }
    }
}
