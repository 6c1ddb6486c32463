/*
 * Presents favourite songs as a horizontal grid of one or two rows beneath a header with a
 * view-more button. updateSongs hides the view for a null or empty list; otherwise it picks the
 * row count from the list size and submits the list. The grid's end padding and each card's width
 * are both derived from the screen width. Card taps and view-more taps go to the inherited action
 * listener.
 */
package musicplayer.mp3player.playmusic.view

import adapter.BaseListAdapter
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.components.PlaylistActionsView
import dev.android.player.framework.data.model.Song
import display.DisplayUtils
import app.ui.holder2.FavoriteItemBinding
import app.image.ImageLoader
import musicplayer.mp3player.playmusic.R
import recycler.JsonAdapters
import recycler.RecyclerDecorations
import app.util2.ResultUtils

class MyFavouriteComponentView : PlaylistActionsView {

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    private val mAdapter by lazy { Adapter() }
    private val mLayoutManager by lazy {
        GridLayoutManager(context, 2, GridLayoutManager.HORIZONTAL, false)
    }

    init {
        binding.tv.setText(R.string.my_favourite)
        binding.btnViewMore.setOnClickListener {
            mOnActionClickListener?.onViewMoreClick(this)
        }

        // The grid is reversed when the view's layout direction reads RTL here in init; this is
        // not re-checked later.
        mLayoutManager.reverseLayout = layoutDirection == View.LAYOUT_DIRECTION_RTL
        // End padding is a third of the screen width less ResultUtils.dp(20). On a 1080 px wide
        // screen that is 360 px minus that amount, and it leaves room after the last column.
        val padding = context.resources.displayMetrics.widthPixels / 3 - ResultUtils.dp(20)
        recyclerview.setPaddingRelative(
            recyclerview.paddingStart,
            recyclerview.paddingTop,
            padding,
            recyclerview.paddingBottom
        )
        recyclerview.layoutManager = mLayoutManager
        recyclerview.adapter = mAdapter
        recyclerview.addItemDecoration(RecyclerDecorations.SpacingDecoration(ResultUtils.dp(20), ResultUtils.dp(16)))
        JsonAdapters().attach(recyclerview)
    }

    fun updateSongs(data: List<Song>?) {
        if (data.isNullOrEmpty()) {
            visibility = GONE
            return
        }
        visibility = VISIBLE
        // In a horizontal grid the span count is the number of rows, so a single song sits in one
        // row instead of leaving a second row empty.
        if (data.size < 2) {
            mLayoutManager.spanCount = 1
        } else {
            mLayoutManager.spanCount = 2
        }
        mAdapter.submitList(data)
    }

    internal inner class Adapter : BaseListAdapter<Song>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val binding = FavoriteItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            // Integer division runs first, so the width is screen/3*2: a 1080 px screen gives 720,
            // while a 1000 px screen gives 666. A height of -2 is WRAP_CONTENT.
            binding.root.layoutParams = ViewGroup.LayoutParams(DisplayUtils.screenWidth(parent.context) / 3 * 2, -2)
            return ItemViewHolder(binding)
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val itemHolder = holder as ItemViewHolder
            val item = getData(position)
            // Any exception while filling a card is printed and swallowed, and the card keeps
            // whatever it showed before.
            try {
                itemHolder.binding.title.text = item.title
                itemHolder.binding.artist.text = item.artistName
                ImageLoader.load(itemHolder.binding.cover as android.widget.ImageView, item, 2)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        internal inner class ItemViewHolder(val binding: FavoriteItemBinding) : RecyclerView.ViewHolder(binding.root) {
            @JvmField val adapter = this@Adapter
            init {
                binding.root.setOnClickListener {
                    mOnActionClickListener?.onClick(it, getData(bindingAdapterPosition))
                }
            }
        }
    }
}
