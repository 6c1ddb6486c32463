/*
 * Builds the header of a playlist detail screen. It inflates its layout into itself, assembles
 * ViewHeaderPlaylistDetailBinding from the children, and wires the add, manager and more buttons
 * plus the two action buttons. setData chooses which of add, manager and more are visible from the
 * playlist id and stores playlist and idAndType. setDataSongs keeps the current song list, which
 * the add button turns into paths for AddToPlaylistFragment. The count text reflects whichever of
 * setData and setDataSongs ran last, and both the popup and onMenuItemClick route menu clicks to
 * the lambda given to setMenuItemClick.
 */
package app.playlist

import android.app.Activity
import app.click.ActionClickListener
import app.ui.QueueActionListener
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupMenu
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import util.disposable.BackgroundRunner

import audio.DialogHelper
import b0.c_2

import androidx.core.os.bundleOf
import com.google.android.gms.internal.ads.wm0

import dev.android.player.framework.data.model.IdType
import dev.android.player.framework.data.model.PlayList
import dev.android.player.framework.data.model.Song

import viewbinding.ViewHeaderPlaylistDetailBinding

import kotlin.Pair

import musicplayer.mp3player.playmusic.R
import musicplayer.mp3player.playmusic.view.ActionHeaderInnerView

class PlaylistHeaderView(context: Context, attrs: AttributeSet?, defStyle: Int) : LinearLayout(context, null), PopupMenu.OnMenuItemClickListener {
    /**
     * Starts with id 0. setData replaces it with the playlist's id, always tagged as
     * IdType.Playlist.
     */
    @JvmField var idAndType = Pair(0L, IdType.Playlist)
    /**
     * Filled only by setDataSongs and read when add is clicked, so clicking before songs arrive
     * passes an empty path list.
     */
    @JvmField val songs = mutableListOf<Song>()
    @JvmField
    var playlist: PlayList? = null
    private var menuItemListener: ((MenuItem) -> Boolean)? = null
    private val mBinding: ViewHeaderPlaylistDetailBinding

    constructor(context: Context) : this(context, null, 0)

    init {
        orientation = VERTICAL
        layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)

        LayoutInflater.from(getContext()).inflate(R.layout.view_header_playlist_detail, this)

        // missingId tracks the id currently being checked. If any c_2.a result is null, binding
        // stays null and the exception below names that id.
        var binding: ViewHeaderPlaylistDetailBinding? = null
        var missingId = R.id.actions
        val actions = c_2.a<ActionHeaderInnerView>(this, missingId)
        if (actions != null) {
            missingId = R.id.add
            val add = c_2.a<ImageView>(this, missingId)
            if (add != null) {
                missingId = R.id.count
                val count = c_2.a<TextView>(this, missingId)
                if (count != null) {
                    missingId = R.id.manager
                    val manager = c_2.a<ImageView>(this, missingId)
                    if (manager != null) {
                        missingId = R.id.more
                        val more = c_2.a<ImageView>(this, missingId)
                        if (more != null) {
                            missingId = R.id.title_container
                            val titleContainer = c_2.a<RelativeLayout>(this, missingId)
                            if (titleContainer != null) {
                                binding = ViewHeaderPlaylistDetailBinding(this, actions, add, count, manager, more, titleContainer)
                            }
                        }
                    }
                }
            }
        }
        mBinding = binding
            ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(missingId))

        mBinding.add.setOnClickListener {
            // Does nothing unless the context is an AppCompatActivity, since the dialog is shown
            // through its supportFragmentManager.
            val activity = it.context as? AppCompatActivity ?: return@setOnClickListener
            val fragment = AddToPlaylistFragment()
            // Uses the "paths" key that AddToPlaylistFragment reads, holding each song's path in
            // list order.
            fragment.arguments = bundleOf(Pair("paths", ArrayList(songs.map { song -> song.path })))
            DialogHelper.show(activity.supportFragmentManager, fragment)
        }

        mBinding.manager.setOnClickListener {
            PlaylistManagerActivity.start(it.context, playlist!!.id)
        }

        mBinding.more.setOnClickListener {
            // The cast assumes the button's context is an Activity. The popup opens only when the
            // window's decor view is a ViewGroup.
            val decorView = (it.context as Activity).window?.decorView
            if (decorView !is ViewGroup) return@setOnClickListener
            PopupMenu(context, it).apply {
                inflate(R.menu.menu_playlist_detail)
                setOnMenuItemClickListener { item: MenuItem ->
                    return@setOnMenuItemClickListener menuItemListener?.invoke(item) ?: true
                }
            }.show()
        }

        mBinding.actions.setLeftViewOnClickListener(QueueActionListener(this, 4))

        mBinding.actions.setRightViewOnClickListener(ActionClickListener(this, 3))
    }

    /**
     * Same fallback as the popup: returns true when no listener is set.
     */
    override fun onMenuItemClick(item: MenuItem): Boolean {
        return menuItemListener?.invoke(item) ?: true
    }

    fun setData(data: PlayList) {
        try {
            // Last added, recently played and top tracks show only manager. Favourites show add
            // and manager, and any other id shows add and more.
            when(data.id) {
                PlayList.SPECIAL_ID_LAST_ADDED, PlayList.SPECIAL_ID_RECENTLY_PLAYED, PlayList.SPECIAL_ID_TOP_TRACKS -> {
                    mBinding.add.visibility = View.GONE
                    mBinding.manager.visibility = View.VISIBLE
                    mBinding.more.visibility = View.GONE
                }
                PlayList.SPECIAL_ID_FAVORITE -> {
                    mBinding.add.visibility = View.VISIBLE
                    mBinding.manager.visibility = View.VISIBLE
                    mBinding.more.visibility = View.GONE
                }
                else -> {
                    mBinding.add.visibility = View.VISIBLE
                    mBinding.manager.visibility = View.GONE
                    mBinding.more.visibility = View.VISIBLE
                }
            }
            playlist = data
            this.idAndType = Pair(data.id, IdType.Playlist)
            // Any exception in this block is only printed, so the header can be left partly
            // updated.
            mBinding.count.text = wm0.j(context, R.plurals.songs, data.songCount)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 更新界面的歌曲总数
     */
    fun setDataSongs(songs: List<Song>) {
        try {
            this.songs.clear()
            this.songs.addAll(songs)
            // The count here is the list size, which can differ from the songCount that setData
            // showed.
            mBinding.count.text = wm0.j(context, R.plurals.songs, this.songs.size)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Replaces any earlier listener; a single listener serves both the popup and onMenuItemClick.
     */
    fun setMenuItemClick(listener: (MenuItem) -> Boolean) {
        menuItemListener = listener
    }
    
    fun setTitleMarginTop(topMargin: Int) {
        val titleContainer = mBinding.titleContainer
        // The cast assumes the container's params support margins. Reassigning the params makes
        // the new top margin take effect.
        val layoutParams = titleContainer.layoutParams as ViewGroup.MarginLayoutParams
        layoutParams.topMargin = topMargin
        titleContainer.layoutParams = layoutParams
    }

    companion object {
        const val INIT_VALUE = 0
    }
}
