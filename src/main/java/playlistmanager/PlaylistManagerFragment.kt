/*
 * Lists playlists for multi-selection and keeps a select-all header, the toolbar title and the
 * delete action in step with the current selection. The lazily built PlaylistAdapter holds the
 * selection, onChanged receives the selected playlists as a DataChangeListener, and the header
 * checkbox drives the selection back through selectAll and clearSelection. Menu actions start
 * RxJava chains from a callable and pass each subscription to AppUtils with this fragment, or with
 * the activity for delete. selectedSongs gathers the songs of every selected playlist from
 * DataManager with duplicates removed. deleteMenuItem exists only after onCreateOptionsMenu, so
 * every use of it goes through safe calls.
 */
package playlistmanager

import app.events.TaskCallback
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.SpannedString
import android.text.style.ForegroundColorSpan
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import androidx.appcompat.app.AppCompatActivity as k_2
import androidx.fragment.app.z0_2
import app.callbacks.SongFunctions
import app.di.SongInfoViewModel
import app.di.CallbackAdapter
import rxfunctions.SongIdsMapper as ErrorIgnoringConsumer
import app.library.DataManager
import app.playback.DataMappers
import app.library.PlaySongsCallback
import rxfunctions.SongIdsMapper as QueueSongMapper
import app.edit.TaskCallable
import app.velvetec.AppUtils
import app.player.tasks.EmptyStateObserver
import emptystate.RecyclerStates as LoadingStates
import app.rx.util.ObservableUtils
import app.search3.BasicManagerAdapter as SelectableAdapter
import app.ui.LoadingView
import app.ui.detail.ToolbarListFragment
import com.google.android.gms.internal.ads.wm0
import compat.ColorResolver
import dev.android.player.framework.data.model.PlayList
import dev.android.player.framework.data.model.Song
import io.reactivex.rxjava3.internal.functions.Functions as ErrorHandlers
import io.reactivex.rxjava3.internal.operators.observable.ObservableFromCallable as n_2
import musicplayer.mp3player.playmusic.R
import musicplayer.mp3player.playmusic.view.SelectedAllHeader
import rxfunctions.SongIdsMapper as SongListMapper
import playlistmanager.PageSchedulers as ComputationScheduler

class PlaylistManagerFragment : ToolbarListFragment(), SelectableAdapter.DataChangeListener<PlayList> {

    override fun hasSearchMenu() = false
    companion object {
        const val DEFAULT_VALUE = 0
        const val mCount = 0
        const val DEFAULT_FLAG = 0
        const val DEFAULT_FLAGS = 0
        const val defaultCode = 0
        const val DEFAULT_MODE = 0
        const val DEFAULT_SORT = 0
    }

    var selectedAllHeader: SelectedAllHeader? = null
    var deleteMenuItem: MenuItem? = null
    /**
     * Created on first access and then used as the fragment's single adapter; adapter is only
     * another name for it.
     */
    val presenter by lazy {
        PlaylistAdapter(this)
    }
    val adapter: PlaylistAdapter get() = presenter

    fun collectSelectedSongs(): List<Song> = selectedSongs

    /**
     * Collects the songs of each selected playlist in selection order, then keeps only the first
     * song seen for each id: playlists [s1, s2] and [s2, s3] give [s1, s2, s3]. Each access
     * queries DataManager again, and an empty selection gives an empty list.
     */
    val selectedSongs: List<Song>
        get() {
            val selectedPlaylists: List<PlayList> =
                presenter.getSelectedItems()
            val arrayList = ArrayList<Song>()
            for (playList in selectedPlaylists) {
                arrayList.addAll(DataManager.InstanceHolder.INSTANCE.getPlaylistSongsList(playList.id))
            }
            val hashSet = HashSet<Any?>()
            val arrayList2 = ArrayList<Song>()
            for (next in arrayList) {
                if (hashSet.add(next.id)) {
                    arrayList2.add(next)
                }
            }
            return arrayList2
        }

    /**
     * Every branch subscribes with Functions.ON_ERROR_MISSING, so an error in a chain goes to
     * RxJava's global error handler instead of to a callback. The method always returns false
     * after calling super, whatever super returns.
     */
    override fun onOptionsItemSelected(menuItem: MenuItem): Boolean {
        when (menuItem.itemId) {
            R.id.action_add_playlist -> {
                AppUtils.disposeOnDestroy(
                    ObservableUtils.composeIoMain(
                        n_2(TaskCallable(this, 3)).i(DataMappers.LOG_ERROR_SECONDARY),
                        "this.compose(RxIOMainCompose())"
                    ).m(app.rx.util.DispatchingConsumer(this, 6), ErrorHandlers.ON_ERROR_MISSING, ErrorHandlers.EMPTY_ACTION),
                    this
                )
            }
            R.id.action_add_queue -> {
                AppUtils.disposeOnDestroy(n_2(TaskCallable(this, 3)).i(QueueSongMapper.INSTANCE)
                    .p(ComputationScheduler.io())
                    .j(ComputationScheduler.a)
                    .m(SongInfoViewModel(this, 12), ErrorHandlers.ON_ERROR_MISSING, ErrorHandlers.EMPTY_ACTION),
                    this
                )
            }
            R.id.action_delete -> {
                // Delete runs only when the host is an AppCompatActivity. Its subscription is
                // handed to AppUtils.disposeWithActivity with that activity rather than with this
                // fragment.
                val appCompatActivity = getActivity() as? k_2
                if (appCompatActivity != null) {
                    AppUtils.disposeWithActivity(n_2(PlaylistSheetLoader(appCompatActivity, this)).f(SongFunctions.SEVEN).m(TaskCallback(this, 9), ErrorHandlers.ON_ERROR_MISSING, ErrorHandlers.EMPTY_ACTION),
                        appCompatActivity)
                }
            }
            R.id.action_play -> {
                AppUtils.disposeOnDestroy(n_2(TaskCallable(this, 3)).i(ErrorIgnoringConsumer.INSTANCE).p(ComputationScheduler.io()).j(ComputationScheduler.a).m(PlaySongsCallback(this, 7), ErrorHandlers.ON_ERROR_MISSING, ErrorHandlers.EMPTY_ACTION),
                    this)
            }
            R.id.action_play_next -> {
                AppUtils.disposeOnDestroy(n_2(TaskCallable(this, 3)).i(SongListMapper.INSTANCE).p(ComputationScheduler.io()).j(ComputationScheduler.a).m(app.permission.FragmentCallbackHandler(this, 7), ErrorHandlers.ON_ERROR_MISSING, ErrorHandlers.EMPTY_ACTION),
                    this)
            }
        }
        super.onOptionsItemSelected(menuItem)
        return false
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
        // Called with an empty list before the header exists, so it only sets the title for zero
        // selected items and takes the empty branch.
        onChanged(emptyList())
        AppUtils.disposeOnDestroy(z0_2.d(DataManager.InstanceHolder.INSTANCE.getPlaylists()).subscribe(CallbackAdapter(this, 9), ErrorHandlers.ON_ERROR_MISSING, ErrorHandlers.EMPTY_ACTION),
            this
        )
        val selectedAllHeader2 = SelectedAllHeader(requireContext(), null)
        // Checking the header selects all items, and unchecking it clears the selection.
        selectedAllHeader2.setOnCheckedListener { checked ->
            if (checked) {
                presenter.selectAll()
            } else {
                presenter.clearSelection()
            }
        }
        selectedAllHeader = selectedAllHeader2
        presenter.addHeaderView(selectedAllHeader2)
        setRecyclerAdapter(presenter)
        val dragHelper = dragsort.DragSortHelper()
        dragHelper.n = R.id.drag
        dragHelper.a = app.lyrics.ActionDispatcher(this, 4)
        recyclerView.g(dragHelper)
        recyclerView.P.add(dragHelper)
        recyclerView.h(dragHelper.e)
        val recyclerView2 = recyclerView
        val loadingView = LoadingView(recyclerView2.context, null, 2)
        val viewTreeObserver = recyclerView2.viewTreeObserver
        viewTreeObserver.addOnGlobalLayoutListener(LoadingStates.LayoutListener(recyclerView2, recyclerView2, null, loadingView))
        val adapter = recyclerView2.adapter
        // The list stays hidden behind the loading
        // view until the layout listener or the adapter observer changes that.
        recyclerView2.visibility = View.INVISIBLE
        loadingView.visibility = View.VISIBLE
        if (adapter != null) {
            val emptyStateObserver = EmptyStateObserver(loadingView, adapter, null, recyclerView2)
            adapter.a.registerObserver(emptyStateObserver)
        }
        R0(false)
    }

    /**
     * The header counts as checked only when at least as many playlists are selected as the
     * adapter can select and the list is not empty. For example, 3 of 3 checks it, 2 of 3 clears
     * it, and 0 of 0 leaves it unchecked.
     */
    public override fun onChanged(list: List<PlayList>) {
        val selectedAllHeader2 = selectedAllHeader
        if (selectedAllHeader2 != null) {
            selectedAllHeader2.setSelectedAll(list.size >= presenter.getSelectableCount() && !list.isEmpty())
        }
        setToolbarTitle(wm0.j(getContext(), R.plurals.NSelected, list.size))
        // The delete item is refreshed only for a non-empty selection, so when the selection
        // empties it keeps whatever state it last had.
        if (list.isEmpty()) {
            R0(false)
        } else {
            R0(true)
            updateDeleteMenu()
        }
    }

    /**
     * Keeps the delete item so later selection changes can update it, and applies the current
     * selection to it at once.
     */
    override fun onCreateOptionsMenu(menu: Menu, menuInflater: MenuInflater) {
        menuInflater.inflate(R.menu.menu_manager_playlist, menu)
        deleteMenuItem = menu.findItem(R.id.action_delete)
        updateDeleteMenu()
    }

    /**
     * Disables delete when any selected playlist is special and shows its title in the
     * black_a1_alpha10 color; otherwise it enables delete with the plain title. A selection of one
     * normal and one special playlist disables it, while an empty selection enables it. Before
     * onCreateOptionsMenu runs, deleteMenuItem is null and these calls do nothing.
     */
    fun updateDeleteMenu() {
        val selected: List<PlayList> =
            presenter.getSelectedItems()
        val isNotEmpty = selected.isNotEmpty()
        var z = false
        if (isNotEmpty) {
            val it = selected.iterator()
            while (true) {
                if (it.hasNext()) {
                    if (it.next().isSpecial) {
                        z = true
                        break
                    }
                } else {
                    break
                }
            }
        }
        if (z) {
            val menuItem = deleteMenuItem
            menuItem?.isEnabled = false
            val spannableStringBuilder = SpannableStringBuilder()
            spannableStringBuilder.append(getString(R.string.delete_playlist_title), ForegroundColorSpan(ColorResolver.b(requireContext(), R.color.black_a1_alpha10)), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            val spannedString = SpannedString(spannableStringBuilder)
            val menuItem2 = deleteMenuItem
            menuItem2?.setTitle(spannedString)
            return
        }
        val menuItem3 = deleteMenuItem
        menuItem3?.isEnabled = true
        val menuItem4 = deleteMenuItem
        menuItem4?.setTitle(R.string.delete_playlist_title)
    }

}
