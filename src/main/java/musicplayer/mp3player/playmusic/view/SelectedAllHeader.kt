/*
 * A song-selection header with a select-all toggle and a playlist filter. Its layout is inflated,
 * added as a child and wrapped in a view binding by hand. Tapping the filter area opens a popup
 * listing the playlists given to setData, with the current choice marked. Picking one relabels the
 * filter, closes the popup and forwards the choice to the listener from setOnItemClickListener.
 */
package musicplayer.mp3player.playmusic.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckedTextView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.viewbinding.ViewBindings
import app.ui.components.PlaylistFilterView
import dev.android.player.framework.data.model.PlayList
import musicplayer.mp3player.playmusic.R
import musicplayer.mp3player.playmusic.databinding.ViewSongsChooseHeaderBinding

class SelectedAllHeader(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs),
    PlaylistFilterView.OnPlaylistClickListener {

    private var popupWindow: PopupWindow? = null

    private var selectedPlaylist: PlayList? = null
    private var itemClickListener: PlaylistFilterView.OnPlaylistClickListener? = null

    @JvmField
    var checkedListener: ((Boolean) -> Unit)? = null

    /**
     * This must stay above the init block, because property initialisers and init blocks run in
     * source order and init reads binding.
     */
    @JvmField
    val binding = LayoutInflater.from(context).inflate(R.layout.view_songs_choose_header, this, false)
        .also {
            addView(it)
        }
        .let { view ->
            // a required child that is missing fails the same way a generated view binding does
            fun missing(id: Int): Nothing =
                throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

            val arrow = ViewBindings.findChildViewById<ImageView>(view, R.id.arrow) ?: missing(R.id.arrow)
            val filter = ViewBindings.findChildViewById<TextView>(view, R.id.filter) ?: missing(R.id.filter)
            val filterContainer = ViewBindings.findChildViewById<LinearLayout>(view, R.id.filter_container)
                ?: missing(R.id.filter_container)
            val selector = ViewBindings.findChildViewById<CheckedTextView>(view, R.id.selector)
                ?: missing(R.id.selector)
            ViewSongsChooseHeaderBinding(view as RelativeLayout, arrow, filter, filterContainer, selector)
        }

    private val playLists = arrayListOf<PlayList>()

    init {
        binding.selector.setOnClickListener {
            // The listener receives the state the selector is about to take, read before the flip,
            // so tapping an unchecked box reports true.
            checkedListener?.invoke(!binding.selector.isChecked)
            binding.selector.isChecked = !binding.selector.isChecked
        }
        binding.filterContainer.setOnClickListener {
            // A new filter view and popup are built on every tap. popupWindow keeps only the
            // latest one, and that is the one onPlaylistClick dismisses.
            val popup = PlaylistFilterView(context).also {
                it.setOnPlayListClickListener(this)
                it.setContent(
                    playLists, selectedPlaylist
                )
            }
            // Caps the popup at 60% of screen width and 70% of screen height, for example 648 by
            // 1680 px on a 1080 by 2400 screen. The measured width feeds the drop-down offset
            // below.
            popup.measure(
                View.MeasureSpec.makeMeasureSpec((context.resources.displayMetrics.widthPixels * 0.6).toInt(), View.MeasureSpec.AT_MOST),
                View.MeasureSpec.makeMeasureSpec((context.resources.displayMetrics.heightPixels * 0.7).toInt(), View.MeasureSpec.AT_MOST)
            )

            popupWindow = PopupWindow(
                popup,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            ).also {
                it.isOutsideTouchable = true
                it.isFocusable = true
            }

            popupWindow?.let {
                // An x offset of container width minus popup width lines up the popup's right edge
                // with the container's right edge. A 300 px container and a 500 px popup give an
                // offset of -200.
                it.showAsDropDown(binding.filterContainer, binding.filterContainer.width - popup.measuredWidth, 0)
            }
        }
    }

    /**
     * A null playlist means all songs. Special ids map to fixed strings, and any other id shows
     * the playlist's own name. The label and the selection are updated before the listener is
     * called.
     */
    override fun onPlaylistClick(p: PlayList?) {
        selectedPlaylist = p
        binding.filter.text = if (p != null) {
            when (p.id) {
                PlayList.SPECIAL_ID_CREATE_NEW ->
                    context.getString(R.string.create_new_playlist)
                PlayList.SPECIAL_ID_RECENTLY_PLAYED ->
                    context.getString(R.string.playlist_recently_played)
                PlayList.SPECIAL_ID_LAST_ADDED ->
                    context.getString(R.string.playlist_last_added)
                PlayList.SPECIAL_ID_TOP_TRACKS ->
                    context.getString(R.string.playlist_most_played)
                PlayList.SPECIAL_ID_FAVORITE ->
                    context.getString(R.string.my_favourite)
                else ->
                    p.name
            }
        } else {
            context.getString(R.string.all_songs)
        }
        popupWindow?.dismiss()
        itemClickListener?.onPlaylistClick(p)
    }

    /**
     * Copies the entries into playLists, so later changes to the caller's list do not reach the
     * popup. An empty list hides the filter text and the arrow.
     */
    fun setData(data: List<PlayList>) {
        playLists.clear()
        playLists.addAll(data)

        binding.filter.setVisibility(if (playLists.isEmpty()) GONE else VISIBLE)
        binding.arrow.setVisibility(if (playLists.isEmpty()) GONE else VISIBLE)
    }

    fun setNothing(nothing: Boolean) {
        // INVISIBLE rather than GONE keeps the selector's space in the layout.
        binding.selector.setVisibility(if (nothing) View.INVISIBLE else View.VISIBLE)
    }

    /**
     * Sets the checked state directly, without calling checkedListener.
     */
    fun setSelectedAll(selectedAll: Boolean) {
        binding.selector.isChecked = selectedAll
    }

    fun setOnItemClickListener(listener: PlaylistFilterView.OnPlaylistClickListener) {
        itemClickListener = listener
    }

    fun setOnCheckedListener(listener: (Boolean) -> Unit) {
        checkedListener = listener
    }
}
