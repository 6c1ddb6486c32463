/*
 * Adapter for the play-queue list. Every row is a drag-enabled SongItemView whose holder remembers
 * its song and forwards taps, with the song and position, to `clickListener`. moveItem reorders
 * the backing data in place for drag sorting. Each holder owns an optional animator that flashes
 * its background. Binding ends that animator so a recycled row never shows another row's flash.
 */
package app.queue

import adapter.BaseListAdapter
import android.animation.ValueAnimator
import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import androidx.recyclerview.widget.RecyclerView
import app.ui.components.SongItemView
import dev.android.player.framework.data.model.PlayQueue
import dev.android.player.framework.data.model.Song

class QueueAdapter : BaseListAdapter<Song>() {
    /**
     * When this is null, taps are ignored.
     */
    var clickListener: ItemClickListener? = null

    fun interface ItemClickListener {
        fun onItemClick(song: Song, position: Int)
    }

    /** Moves the row at [from] to [to] (the dragged queue row) and redraws the move. */
    fun moveItem(from: Int, to: Int) {
        // Removing first and then inserting works in both directions. For example, [A,B,C] with
        // from 0 and to 2 gives [B,C,A].
        data.add(to, data.removeAt(from))
        notifyItemMoved(from, to)
    }


    /**
     * Binds the song, enables the drag handle again, and stops any leftover highlight. Failures
     * are printed rather than thrown.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val songViewHolder = holder as SongViewHolder
        val song = getData(position) as Song
        try {
            songViewHolder.song = song
            (songViewHolder.itemView as SongItemView).bind(song, null)
            (songViewHolder.itemView as SongItemView).setIsCanDrag(true)

            // 取消之前的高亮
            if (songViewHolder.highlightAnimator != null) {
                // end() jumps the animator to its last value and notifies its listeners before the
                // reference is dropped. startHighlight then builds a fresh animator next time.
                songViewHolder.highlightAnimator!!.end()
                songViewHolder.highlightAnimator = null
            }
        } catch (caughtException: Exception) {
            caughtException.printStackTrace()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // The view is created in code rather than inflated, and PlayQueue is set as its source
        // once per holder.
        val itemView = SongItemView(parent.getContext())
        itemView.setIsCanDrag(true)
        itemView.setFromSource(PlayQueue())
        return SongViewHolder(itemView)
    }


    inner class SongViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView),
        View.OnClickListener {
        @JvmField
        var song: Song? = null
        var highlightAnimator: ValueAnimator? = null

        init {
            itemView.setOnClickListener(this)
        }

        /**
         * Builds the animator lazily, once per holder, from alpha 0 to alpha 60 of one fixed base
         * color. Each pass lasts 350 ms and repeats 3 times in reverse, so the four passes go
         * 0→60→0→60→0 and the flash ends transparent after about 1400 ms.
         */
        fun startHighlight() {
            if (highlightAnimator == null) {
                val baseColor = Color.parseColor("#EB4E2B")
                val startColor = Color.argb(
                    0,
                    Color.red(baseColor),
                    Color.green(baseColor),
                    Color.blue(baseColor)
                )
                val endColor = Color.argb(
                    60,
                    Color.red(baseColor),
                    Color.green(baseColor),
                    Color.blue(baseColor)
                )

                highlightAnimator = ValueAnimator.ofArgb(startColor, endColor)
                highlightAnimator!!.setDuration(350)
                highlightAnimator!!.setInterpolator(AccelerateDecelerateInterpolator())
                highlightAnimator!!.setRepeatCount(3)
                highlightAnimator!!.setRepeatMode(ValueAnimator.REVERSE)

                highlightAnimator!!.addUpdateListener(HighlightUpdateListener(this))
                highlightAnimator!!.addListener(BackgroundResetListener(this))
            }

            if (highlightAnimator != null) {
                // end() before start() makes a repeat call restart the flash from the beginning
                // instead of being ignored.
                highlightAnimator!!.end()
                highlightAnimator!!.start()
            }
        }

        override fun onClick(view: View) {
            val clickedSong = song
            // Skips the tap when no song is bound or the holder is no longer attached to an
            // adapter position.
            if (clickedSong != null && bindingAdapterPosition != RecyclerView.NO_POSITION) {
                if (clickListener != null) {
                    clickListener!!.onItemClick(clickedSong, bindingAdapterPosition)
                }
            }
        }
    }
}
