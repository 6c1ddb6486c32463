/*
 * Shows the songs of the playlist whose id comes from the fragment arguments, lets the user select
 * several of them, and on the confirm item hands the selected file paths to a PathsTask. The base
 * class builds the views, wires search and select-all and calls loadItems; this class supplies the
 * adapter, the filter, its own title and menu handling, and the confirm step. Playlist clicks from
 * the SelectedAllHeader arrive in onPlaylistClick, which resets select-all, logs the kind of
 * playlist and reloads. Each Rx subscription here is tied to the fragment through bindToFragment.
 */
package app.search3

import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View

import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.z0_2

import com.google.android.gms.internal.ads.wm0

import app.config.UiCallback
import io.reactivex.rxjava3.internal.functions.Functions as ErrorHandlers
import app.library.DataManager
import app.library.DispatchHandler
import app.library.ResultRouter
import app.listeners.CallbackDispatcher
import app.listeners.PathsTask
import app.lyrics.EventConsumer
import app.permission2.ListenerDispatcher
import app.rx.util.bindToFragment
import app.songs.SongChooseAdapter
import app.ui.components.PlaylistFilterView
import app.util2.AppLogger
import app.widget.WidgetConstants
import io.reactivex.rxjava3.internal.functions.Functions as RxFunctions
import io.reactivex.rxjava3.internal.operators.observable.ObservableFromCallable as FileUriObservable
import unnamed.LogHelper
import io.reactivex.rxjava3.internal.functions.Functions as DisposableUtils

import dev.android.player.framework.data.model.PlayList
import dev.android.player.framework.data.model.Song

import java.util.function.Predicate

import musicplayer.mp3player.playmusic.R
import musicplayer.mp3player.playmusic.view.SelectedAllHeader

/**
 * Lets the user pick songs, optionally narrowed down by playlist, to add to a playlist.
 */
class AddTracksFragment : BaseMultiSelectFragment<Song>(),
    PlaylistFilterView.OnPlaylistClickListener {

    companion object {
        const val DEFAULT_INT = 0
        const val ZERO_INDEX = 0
    }

    /**
     * Last item passed to onPlaylistClick; it stays null until a click arrives, and a null click
     * is logged as all songs.
     */
    var selectedPlaylist: PlayList? = null

    val songAdapter: SongChooseAdapter by lazy {
        SongChooseAdapter(this)
    }

    /**
     * Read once on first use; without arguments it stays 0L, and loadItems requests songs for this
     * id.
     */
    val playlistId: Long by lazy {
        arguments?.getLong("EXTRA_ARG_ID") ?: 0L
    }

    val isCreate: Boolean by lazy {
        arguments?.getBoolean("EXTRA_ARG_IS_CREATE") ?: false
    }

    override val adapter: BasicManagerAdapter<Song>
        get() = songAdapter

    override val searchHint: CharSequence
        get() = getString(R.string.search_songs)

    override val screenName: String
        get() = "AddTrack"

    /**
     * The base call must come first because it creates the views cast below and already triggers
     * the first loadItems. Afterwards the playlists from DataManager go to EventConsumer, and this
     * fragment registers as the header's playlist click listener.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        z0_2.d(
            DataManager.InstanceHolder.INSTANCE.getPlaylists().m(DispatchHandler(this, 7))
        ).o(
            EventConsumer(this, 5), ErrorHandlers.ON_ERROR_MISSING,
            RxFunctions.EMPTY_ACTION
        ).bindToFragment(this)
        (binding!!.i as SelectedAllHeader).setOnItemClickListener(this)
    }

    /**
     * Select-all is always unchecked by the time the reload starts. The event name is picked in
     * order: the four special ids first, then any positive id as a custom playlist, then null or
     * anything else as all songs. For example, a playlist with id 12 that matches no special id
     * logs PlaylistChange_CPlaylist.
     */
    override fun onPlaylistClick(item: PlayList?) {
        val isSame = item == selectedPlaylist
        if (!isSame) {
            (binding!!.i as SelectedAllHeader).setSelectedAll(false)
        }
        selectedPlaylist = item
        (binding!!.i as SelectedAllHeader).setSelectedAll(false)
        AppLogger.logEvent("AddTrack", when {
            item != null && item.id == PlayList.SPECIAL_ID_FAVORITE -> "PlaylistChange_Favourite"
            item != null && item.id == PlayList.SPECIAL_ID_RECENTLY_PLAYED -> "PlaylistChange_Recently"
            item != null && item.id == PlayList.SPECIAL_ID_TOP_TRACKS -> "PlaylistChange_Most"
            item != null && item.id == PlayList.SPECIAL_ID_LAST_ADDED -> "PlaylistChange_Last"
            item != null && item.id > 0 -> "PlaylistChange_CPlaylist"
            else -> "PlaylistChange_Allsongs"
        })
        loadItems(null)
    }

    /**
     * Replaces the base behaviour. An empty selection restores the add_tracks title and hides the
     * menu; otherwise the title shows the plural count and the confirm menu appears. Select-all is
     * checked only for a non-empty selection at least as large as dataCount(), so 3 of 3 checks it
     * while 0 of 0 does not.
     */
    override fun onChanged(result: List<Song>) {
        (binding!!.i as SelectedAllHeader).setSelectedAll(
            result.size >= songAdapter.dataCount() && result.isNotEmpty()
        )
        if (result.isEmpty()) {
            (binding!!.j as Toolbar).setTitle(R.string.add_tracks)
            setHasOptionsMenu(false)
        } else {
            val text = wm0.j(
                context, R.plurals.NSelected, result.size
            )
            (binding!!.j as Toolbar).title = text
            setHasOptionsMenu(true)
        }
    }

    /**
     * The predicate is not passed on. The songs of playlistId go through ResultRouter,
     * ListenerDispatcher and WidgetConstants.LIST_MAPPER before UiCallback receives the outcome.
     */
    override fun loadItems(predicate: Predicate<Song>?) {
        z0_2.d(DataManager.InstanceHolder.INSTANCE.getPlaylistSongs(
            playlistId
        ).m(ResultRouter(this, 2))
            .m(ListenerDispatcher(
            this,
            9
        )).m(WidgetConstants.LIST_MAPPER))
            .o(UiCallback(this, 7), DisposableUtils.ON_ERROR_MISSING,
                RxFunctions.EMPTY_ACTION
            ).bindToFragment(this)
    }

    override fun createFilter(query: String): Predicate<Song> =
        FilterPredicate(query, 0) as Predicate<Song>

    /**
     * Only menu_confirm is inflated, so the menu_manager entries and their visibility rules never
     * appear on this screen.
     */
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_confirm, menu)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onAddPlaylistAction() {}

    override fun onAddQueueAction() {}

    override fun onDeleteAction() {}

    override fun onPlayAction() {}

    override fun onPlayNextAction() {}

    /**
     * Paths are copied in the adapter's selection order into a list sized to fit. The PathsTask is
     * wrapped in an ObservableFromCallable, so its work runs only on subscription. The base
     * handler is still called, and false is returned for every item.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.action_confirm) {
            AppLogger.logEvent("AddTrack", "Confirm")
            val selectedSongs = songAdapter.getSelectedItems()
            val filePaths = ArrayList<String>(selectedSongs.size)
            for (song in selectedSongs) {
                filePaths.add(song.path)
            }
            val pathsTask = PathsTask(
                this,
                filePaths,
                2
            )
            LogHelper.compose(
                FileUriObservable(pathsTask),
                "this.compose(RxIOMainCompose())"
            ).m(CallbackDispatcher(
                this,
                2
            ), RxFunctions.ERROR_CONSUMER,
                RxFunctions.EMPTY_ACTION
            ).bindToFragment(this)
        }
        super.onOptionsItemSelected(item)
        return false
    }

}
