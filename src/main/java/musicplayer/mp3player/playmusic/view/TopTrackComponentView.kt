/*
 * Shows a horizontal row of songs under a most-played title, and hides the whole component when
 * there are no songs. The init block sets the title, wires the view-more button and attaches a
 * horizontally scrolling RecyclerView with 16dp spacing to a lazily built TrackAdapter. setTracks,
 * which updateSongs forwards to, switches visibility and passes only non-empty lists on to the
 * adapter. The adapter inflates each row, binds its child views by id and fills in the title, the
 * formatted count and the cover.
 */
package musicplayer.mp3player.playmusic.view

import android.view.View

import adapter.BaseListAdapter
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.imageview.ShapeableImageView
import app.ringtone.ClickDispatcher
import app.ui.components.PlaylistActionsView
import viewbinding.ItemTopTrackBinding
import dev.android.player.framework.data.model.Song
import app.image.ImageLoader
import app.feedback2.ActionClickListener
import musicplayer.mp3player.playmusic.R
import app.util2.RoundOutlineProvider
import recycler.RecyclerDecorations
import utils.CountFormatter
import app.util2.ResultUtils
import androidx.viewbinding.ViewBindings
class TopTrackComponentView(
    context: Context, attrs: AttributeSet?
) : PlaylistActionsView(context, attrs) {

    /**
     * The companion's AdapterFactory lambda builds the adapter on first access, which happens in
     * the init block when it is assigned to the RecyclerView. Because lazy creates it only once,
     * every later setTracks call feeds that same instance.
     */
    private val mAdapter by lazy(AdapterFactory)

    init {
        binding.title.setText(R.string.playlist_most_played)
        binding.btnViewMore.setOnClickListener(ClickDispatcher(this, 7))

        recyclerview.apply {
            // Items sit in one horizontally scrolling row, and false keeps them in normal order
            // rather than reversed.
            layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
            adapter = mAdapter

            // The 16dp spacing is converted to pixels first, so the gap scales with screen
            // density.
            RecyclerDecorations.addSpacing(this, ResultUtils.dpToPx(16))
        }
    }

    /**
     * Behaves exactly like setTracks.
     */
    fun updateSongs(tracks: List<Song>?) = setTracks(tracks)

    fun setTracks(tracks: List<Song>?) {
        // Both null and empty hide the component without clearing the adapter. For example,
        // passing an empty list after a three-song list hides the view but leaves three items in
        // the adapter.
        if (tracks.isNullOrEmpty()) {
            isVisible = false
        } else {
            isVisible = true
            // This line is reached only with a non-null, non-empty list.
            mAdapter.setData(tracks)
        }
    }

    class TrackAdapter : BaseListAdapter<Song>() {
        companion object {
            const val defaultValue = 0
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val itemView = LayoutInflater.from(parent.context)
                .inflate(R.layout.item_top_track_view, parent, false)
            // Looks up every child view; the id of the first one missing is reported
            var missingId = R.id.count
            val count = ViewBindings.findChildViewById<View>(itemView, R.id.count) as TextView?
            if (count != null) {
                missingId = R.id.cover
                val cover = ViewBindings.findChildViewById<View>(itemView, R.id.cover) as ShapeableImageView?
                if (cover != null) {
                    missingId = R.id.cover_container
                    val coverContainer = ViewBindings.findChildViewById<View>(itemView, R.id.cover_container) as FrameLayout?
                    if (coverContainer != null) {
                        missingId = R.id.play
                        val play = ViewBindings.findChildViewById<View>(itemView, R.id.play) as ImageView?
                        if (play != null) {
                            missingId = R.id.title
                            val title = ViewBindings.findChildViewById<View>(itemView, R.id.title) as TextView?
                            if (title != null) {
                                // The root is cast to RelativeLayout, so a layout with a different
                                // root type fails with ClassCastException here rather than with
                                // the exception below.
                                val binding = ItemTopTrackBinding(
                                    itemView as RelativeLayout, count, cover, coverContainer, play, title
                                )
                                return TrackViewHolder(binding)
                            }
                        }
                    }
                }
            }
            // This line is reached only when one of the lookups returned null, and getResourceName
            // turns the stored id into a readable resource name for the message.
            throw NullPointerException(
                "Missing required view with ID: " + itemView.resources.getResourceName(missingId)
            )
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            // The cast holds because onCreateViewHolder only ever returns TrackViewHolder.
            val h = holder as TrackViewHolder
            val item = getData(position) as Song

            h.binding.title.text = item.title
            h.binding.count.text = CountFormatter.format(item.count)
            ImageLoader.load(h.binding.cover, item, 2)
        }

        /**
         * The holder is an inner class so it can pass the enclosing adapter to its click listener.
         */
        inner class TrackViewHolder(val binding: ItemTopTrackBinding) :
            RecyclerView.ViewHolder(binding.root) {

            init {
                itemView.apply {
                    // The 16dp rounded outline, together with clipToOutline, clips the row's
                    // content to rounded corners. Without clipToOutline the outline would not clip
                    // the drawing.
                    outlineProvider = RoundOutlineProvider(ResultUtils.dpToPx(16f))
                    clipToOutline = true

                    // The listener is set once when the holder is created, not on every bind, and
                    // it receives the adapter and this holder rather than a fixed position.
                    setOnClickListener(ActionClickListener(this@TrackAdapter, this@TrackViewHolder, 1))
                }
            }
        }
    }

    companion object {

        /**
         * Serves as the initializer passed to lazy for mAdapter.
         */
        private val AdapterFactory = { TrackAdapter() }
    }
}
