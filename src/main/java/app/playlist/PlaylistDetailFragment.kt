/*
 * Shows the songs of one playlist, either an ordinary playlist or one of the special recently
 * played, last added, most played and favourite lists, under a header view. initView builds the
 * header and adapter, sets the toolbar title, turns on drag sorting for favourites and ordinary
 * playlists, and installs the loading and empty views. It then subscribes to the song source that
 * matches playlistId. updateSongs passes a loaded list to both the adapter and the header. onPause
 * hands the adapter's current songs to PlaylistTasks with the playlist, and onResume logs a page
 * name chosen by id.
 */
package app.playlist

import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.appcompat.app.AppCompatActivity as k_2
import androidx.fragment.app.z0_2
import app.library.DataManager
import app.velvetec.AppUtils
import album.ui.addHeaderView
import app.player.tasks.EmptyStateObserver
import emptystate.RecyclerStates as EmptyStateSupport
import app.ui.LoadingView
import app.ui.detail.ToolbarListFragment
import app.util2.AppLogger
import callbacks.FragmentConsumer
import androidx.core.os.bundleOf
import com.google.android.gms.internal.ads.wk1
import dev.android.player.framework.data.model.PlayList
import dev.android.player.framework.data.model.Song
import dragsort.DragSortHelper
import io.reactivex.rxjava3.internal.functions.Functions as ErrorHandlers
import musicplayer.mp3player.playmusic.R
import musicplayer.mp3player.playmusic.ui.manager.AddPlayListMusicActivity
import ui.songdetail.SongListAdapter
import io.reactivex.rxjava3.internal.functions.Functions as ErrorConsumers

class PlaylistDetailFragment : ToolbarListFragment() {

    /**
     * The id is read once, on first access, and cached. With no arguments, or no EXTRA_PLAYLIST_ID
     * key, it is 0, so arguments must be set (see Factory) before anything reads playlistId.
     */
    private val playlistIdLazy = lazy { arguments?.getLong("EXTRA_PLAYLIST_ID") ?: 0L }

    /**
     * Set from the EXTRA_PLAYLIST argument in initView. It stays null when that argument is
     * absent, and then onPause saves nothing.
     */
    var playlist: PlayList? = null


    /**
     * One adapter per fragment instance, created the first time songViewModel is used.
     */
    private val viewModelLazy: Lazy<SongListAdapter> = lazy { SongListAdapter() }

    /**
     * The header view is null until initView creates it, which is why every call on it uses safe
     * access.
     */
    @JvmField
    var songAdapter: PlaylistHeaderView? = null



    val playlistId by playlistIdLazy

    val songViewModel by viewModelLazy

    override fun initView(view: View, savedInstanceState: Bundle?) {
        val context = view.context
        songAdapter = PlaylistHeaderView(context)
        songViewModel.addHeaderView(songAdapter)

        setRecyclerAdapter(songViewModel)


        val playlist = arguments?.getParcelable<PlayList>("EXTRA_PLAYLIST")
        this.playlist = playlist
        // Without the parcelled playlist, no header data, title or drag sorting is set. The empty
        // state and the song load below still run, driven by playlistId alone.
        if (playlist != null) {
            songAdapter?.setData(playlist)
            songViewModel.source = playlist
            // The three special ids only set a title and leave canDrag untouched. Favourites and
            // any other id set canDrag to true. Example: SPECIAL_ID_FAVORITE gets the favourite
            // title and dragging.
            when {
                playlist.id == PlayList.SPECIAL_ID_RECENTLY_PLAYED -> setToolbarTitleRes(R.string.playlist_recently_played)
                playlist.id == PlayList.SPECIAL_ID_LAST_ADDED -> setToolbarTitleRes(R.string.playlist_last_added)
                playlist.id == PlayList.SPECIAL_ID_TOP_TRACKS -> setToolbarTitleRes(R.string.playlist_most_played)
                playlist.id == PlayList.SPECIAL_ID_FAVORITE -> {
                    setToolbarTitleRes(R.string.my_favourite)
                    songViewModel.canDrag = true
                }
                else -> {
                    songViewModel.canDrag = true
                    setToolbarTitle(playlist.name)
                }
            }

            // Only reorderable playlists get drag and drop
            if (songViewModel.canDrag) {
                val dragHelper = DragSortHelper()
                dragHelper.dragHandleId = R.id.drag // Mark: drag resId
                dragHelper.listener = app.permission.FragmentCallbackHandler(this, 10)
                recyclerView.g(dragHelper)
                recyclerView.P.add(dragHelper)
                recyclerView.h(dragHelper.stateListener)
            }
        }

        val builder = wk1(context)
        builder.d(R.mipmap.ic_no_song_state)
        builder.c(R.string.no_songs_found)
        // Only the favourites list offers an add-tracks button in its empty view, and that button
        // calls onAddTracks.
        if (playlistId == PlayList.SPECIAL_ID_FAVORITE) {
            builder.a(R.drawable.ic_empty_icon_add, R.string.add_tracks, ::onAddTracks)
        }

        // The loading view shows until the adapter reports data, then the list or the empty view
        val listView = recyclerView
        val emptyView: View? = builder.b()
        val loadingView: View? = LoadingView(listView.context)
        listView.viewTreeObserver.addOnGlobalLayoutListener(
            EmptyStateSupport.LayoutListener(listView, listView, emptyView, loadingView)
        )
        val adapter = listView.adapter
        // Starting state: the list is hidden but still laid out (INVISIBLE), the empty view is
        // removed and the loading view is shown.
        listView.visibility = View.INVISIBLE
        emptyView?.visibility = View.GONE
        loadingView?.visibility = View.VISIBLE
        // If the list has no adapter at this point, no data observer is registered.
        if (adapter != null) {
            adapter.registerAdapterDataObserver(EmptyStateObserver(loadingView, adapter, emptyView, listView))
        }


        val dataManager = DataManager.InstanceHolder.INSTANCE
        // The three special ids query at most 100 songs. Every other id, favourites included,
        // loads that playlist's own songs. Example: SPECIAL_ID_LAST_ADDED calls getLastAdded(100).
        val songs = when (playlistId) {
            PlayList.SPECIAL_ID_RECENTLY_PLAYED -> dataManager.getRecentlyPlayed(100)
            PlayList.SPECIAL_ID_LAST_ADDED -> dataManager.getLastAdded(100)
            PlayList.SPECIAL_ID_TOP_TRACKS -> dataManager.getTopTracks(100)
            else -> dataManager.getPlaylistSongs(playlistId)
        }
        val disposable = z0_2.d(songs)
            .subscribe(FragmentConsumer(this, 10), ErrorConsumers.ON_ERROR_MISSING, ErrorHandlers.EMPTY_ACTION)
        // The disposable is not kept in a field; it is passed, with this fragment, to
        // AppUtils.bindToFragment.
        AppUtils.bindToFragment(disposable, this)
    }

    private fun onAddTracks(view: View) {
        // Does nothing if the fragment has no activity or the host is not an AppCompatActivity.
        val host = activity as? k_2
        if (host != null) {
            AddPlayListMusicActivity.start(
                host, playlistId, false
            )
        }
    }

    /** Shows the loaded songs in the list and the header (count, play and shuffle). */
    fun updateSongs(songs: List<Song>) {
        songViewModel.setData(songs)
        songAdapter?.setDataSongs(songs)
    }

    override fun onPause() {
        super.onPause()
        // Runs after super.onPause and passes the adapter's current song list, not the list as
        // first loaded.
        playlist?.let { PlaylistTasks.addSongs(it, songViewModel.songs) }
    }


    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.action_search) {
            AppLogger.logEvent("Song_Details", "Search")
        }
        // A search selection is only logged before delegating; this method returns false in every
        // case.
        super.onOptionsItemSelected(item)
        return false
    }


    override fun onResume() {
        super.onResume()
        // Any id not matched by the three special cases, ordinary playlists included, logs
        // MyFavourite_Details.
        val page = when (playlistId) {
            PlayList.SPECIAL_ID_RECENTLY_PLAYED -> "RecentlyPlayed_Details"
            PlayList.SPECIAL_ID_LAST_ADDED -> "LastAdded_Details"
            PlayList.SPECIAL_ID_TOP_TRACKS -> "MostPlayed_Details"
            else -> "MyFavourite_Details"
        }
        AppLogger.logPageView(page)
    }

    object Factory {
        @JvmStatic
        fun newInstance(playlist: PlayList) = PlaylistDetailFragment().apply {
            arguments = bundleOf(
                "EXTRA_PLAYLIST" to playlist,
                "EXTRA_PLAYLIST_ID" to playlist.id
            )
        }
    }
}
