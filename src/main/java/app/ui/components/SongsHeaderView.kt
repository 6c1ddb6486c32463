/*
 * Header row for a song list. Its title shows the song count, or an animated scanning label while
 * setIsScanning(true) is in effect. setData stores the songs and setFromSource stores the list's
 * origin, from which it derives an id and IdType pair; both are exposed read-only. The constructor
 * inflates the layout, binds the children and attaches click handlers to the manager icon and the
 * action header's left and right views, so binding is ready before any other method runs.
 */
package app.ui.components

import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import app.permission2.ActionClickListener
import app.permission2.DialogActionClickListener
import app.ui.click.MenuClickListener
import app.ui.folder.ClickHandler
import app.views.ViewFinder
import com.google.android.gms.internal.ads.wm0
import dev.android.player.framework.data.model.Album
import dev.android.player.framework.data.model.Artist
import dev.android.player.framework.data.model.Directory
import dev.android.player.framework.data.model.Genre
import dev.android.player.framework.data.model.IdType
import dev.android.player.framework.data.model.PlayList
import dev.android.player.framework.data.model.Song
import java.io.Serializable
import musicplayer.mp3player.playmusic.R
import musicplayer.mp3player.playmusic.view.ActionHeaderInnerView
import viewbinding.HeaderItemBinding

class SongsHeaderView : LinearLayout, ValueAnimator.AnimatorUpdateListener {

    private var sourceData : Serializable? = null

    /** The list's source (album, artist, playlist, genre, folder), null for all songs. */
    val source: Serializable?
        get() = sourceData

    /** The songs the header counts (and plays or shuffles), with their source's id and type. */
    val headerSongs: List<Song>
        get() = songs.toList()
    val headerSource: Pair<Long, IdType>
        get() = sourceKey
    /**
     * Non-null only while a scanning animation exists; setIsScanning(false) ends it and clears the
     * field.
     */
    private var animator: ValueAnimator? = null
    /**
     * Owned here; headerSongs hands out a copy via toList, so a caller's list does not change on
     * later setData calls.
     */
    private val songs = mutableListOf<Song>()
    /**
     * Defaults to (0, NA), the same pair setFromSource uses for a Directory, null or any unmatched
     * type.
     */
    private var sourceKey : Pair<Long, IdType> = 0L to IdType.NA

    // The attribute set and style are not passed on to the layout.
    constructor(context: Context?, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : super(context, null) {
        orientation = VERTICAL
        // -1 makes the width match the parent and -2 makes the height wrap its content.
        layoutParams = LinearLayout.LayoutParams(-1, -2)
        LayoutInflater.from(getContext()).inflate(R.layout.view_header_songs, this)

        // Lookups run in order, each recording its id first, so the exception names the first
        // missing child. Click listeners are attached only after every view is found.
        binding = run {
            var id = musicplayer.mp3player.playmusic.R.id.actions
            val actions: ActionHeaderInnerView? = ViewFinder.findChild(this, musicplayer.mp3player.playmusic.R.id.actions)
            if (actions != null) {
                id = R.id.count
                val count: TextView? = ViewFinder.findChild(this, R.id.count)
                if (count != null) {
                    id = R.id.manager
                    val manager: ImageView? = ViewFinder.findChild(this, R.id.manager)
                    if (manager != null) {
                        id = R.id.sort
                        val sort: ImageView? = ViewFinder.findChild(this, R.id.sort)
                        if (sort != null) {
                            id = R.id.title_container
                            val titleContainer: RelativeLayout? = ViewFinder.findChild(this, R.id.title_container)
                            if (titleContainer != null) {
                                val headerBinding = HeaderItemBinding(this, actions, count, manager, sort, titleContainer)
                                manager.setOnClickListener(ClickHandler(this, 4))
                                actions.setLeftViewOnClickListener(ActionClickListener(this, 7))
                                actions.setRightViewOnClickListener(DialogActionClickListener(this, 7))
                                return@run headerBinding
                            }
                        }
                    }
                }
            }
            val missingId = resources.getResourceName(id)
            throw NullPointerException("Missing required view with ID: ".plus(missingId))
        }
    }

    private val tag = "SongsHeaderView"
    private val binding: HeaderItemBinding

    private fun setSource(pair: Pair<Long, IdType>) {
        sourceKey = pair
    }

    /**
     * The animator runs through 0 to 3, so a progress value p gives p + 1 dots. For example, p = 2
     * yields "(" + scanning text + "...)", so the title cycles from one to four dots.
     */
    override fun onAnimationUpdate(animation: ValueAnimator) {
        try {
            val progress = animation.animatedValue  as Int
            val builder = StringBuilder()
            for (i in 0..progress) {
                builder.append(".")
            }
            builder.insert(0, context.getString(R.string.scanning))
            builder.insert(0, "(")
            builder.append(")")
            binding.titleView.text = builder.toString()
        } catch (e : Exception){
            e.printStackTrace()
        }
    }

    /**
     * Replaces the held songs; null or empty input leaves the list empty. The title is then
     * rebuilt from the new size, which is 0 for null input.
     */
    fun setData(list: List<Song>?) {
        try {
            songs.clear()
            if (!list.isNullOrEmpty()){
                songs.addAll(list)
            }
            binding.titleView.text = wm0.j(context, R.plurals.songs, songs.size)
        } catch (e : Exception){
            e.printStackTrace()
        }
    }

    /**
     * Only Album, Artist, PlayList and Genre give a real id; anything else maps to (0, NA). The
     * raw object is kept in source in every case.
     */
    fun setFromSource(data: Serializable?) {
        sourceData = data
        Log.d(tag, "setFromSource: $this + $data")
        var idPair = 0L to IdType.NA
        when(data){
            is Album -> {
                idPair = data.id to IdType.Album
            }
            is Artist -> {
                idPair = data.id to IdType.Artist
            }
            is PlayList -> {
                idPair = data.id to IdType.Playlist
            }
            is Genre -> {
                idPair = data.id to IdType.Genre
            }
            is Directory -> {
                idPair = 0L to IdType.NA
            }
        }
        setSource(idPair)
    }

    fun setIsScanning(b: Boolean) {
        if (b){
            // A new animator is made only if none exists or the current one has stopped, so
            // repeated true calls do not stack animations.
            if (animator == null || animator!!.isRunning == false) {
                animator = ValueAnimator.ofInt(0, 1, 2, 3)
                animator!!.apply {
                    interpolator = LinearInterpolator()
                    duration = 3000
                    addUpdateListener(this@SongsHeaderView)
                    repeatCount = ValueAnimator.INFINITE
                    repeatMode = ValueAnimator.RESTART
                    this.start()
                }
            }
        } else {
            // end() can push a final value through onAnimationUpdate while the listener is still
            // attached, so the count text is written last to overwrite any scanning label.
            animator?.end()
            animator?.removeAllUpdateListeners()
            animator = null
            binding.titleView.text = wm0.j(context, R.plurals.songs, songs.size)
        }
    }

    fun setMarginTop(marginTop: Int) {
        // The container's params must be MarginLayoutParams or the cast throws; reassigning them
        // makes the view lay out again with the new margin.
        binding.container.layoutParams.let {
            it as ViewGroup.MarginLayoutParams
            it.topMargin = marginTop
            binding.container.layoutParams = it
        }
    }

    fun setOnSortClickListener(listener: View.OnClickListener) {
        // The caller's listener is not set directly; it is wrapped in a MenuClickListener.
        binding.iconView.setOnClickListener(MenuClickListener(listener, 4))
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
