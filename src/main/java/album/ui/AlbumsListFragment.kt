/*
 * Shows all albums in a list headed by an AlbumHeaderView with a count and a sort button.
 * onCreateView inflates the binding, which onViewCreated, updateAlbums and canChildScrollUp read
 * with !!, so those methods rely on the view existing. loadAlbums reads albums from DataManager
 * and reloadAlbums runs DefaultLoadTask; both subscribe on the io scheduler and deliver on the
 * main thread to callbacks built with this fragment. Choosing a sort saves it to SessionStore and
 * reloads.
 */
package album.ui

import app.events.SwitchingCallback
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.activity.ListFragment
import app.adapter.ThreadInfoAdapter
import app.di.ListenerAdapter
import app.events.ErrorIgnoringConsumer
import app.library.DataManager
import app.velvetec.AppUtils
import app.player.tasks.RecyclerHelper
import app.rx.util.SaveAllAlbumSort
import app.rx.util.SessionStore
import app.util2.AppLogger
import com.google.android.gms.internal.ads.r20
import dev.android.player.framework.data.model.Album
import dev.android.player.framework.storage.sort.data.SortStatus
import io.reactivex.rxjava3.internal.functions.Functions as ErrorHandlers
import io.reactivex.rxjava3.internal.operators.observable.ObservableFromCallable as FileUriObservable
import sortdialog.AlbumArtistSortOrders
import sortdialog.SortSelectionDialog
import ui.bindings.AlbumsBinding

class AlbumsListFragment : ListFragment(), SortSelectionDialog.SortSelectionListener {
    private lateinit var currentSort: SortStatus
    private var headerView: AlbumHeaderView? = null
    private var binding: AlbumsBinding? = null

    /**
     * Kept for the fragment's whole life, so onDestroyView detaches it from the RecyclerView and
     * removes the header before the view goes away.
     */
    private val adapter by lazy { AlbumListAdapter() }

    /**
     * Errors go to ThreadInfoAdapter.THREAD_INFO_5, and the subscription is handed to
     * AppUtils.bindToFragment with this fragment.
     */
    override fun loadAlbums() {
        AppUtils.bindToFragment(
            DataManager.InstanceHolder.INSTANCE.albums
                .subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
                .observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(ListenerAdapter(this, 4), ThreadInfoAdapter.THREAD_INFO_5, ErrorHandlers.EMPTY_ACTION)
                , this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // binding is set in onCreateView, which runs before onViewCreated; the !! throws if it was
        // not.
        binding!!.recyclerview.adapter = adapter
        RecyclerHelper.applyDefaults(binding!!.recyclerview, false)

        currentSort = SessionStore.getAlbumSort()

        headerView = AlbumHeaderView(view.context)
                .apply {
                    setSortClickListener {
                        // The dialog gets the current sort and AlbumArtistSortOrders and reports
                        // the choice back through onSortSelection.
                        SortSelectionDialog.newInstance(childFragmentManager, currentSort, AlbumArtistSortOrders(), this@AlbumsListFragment::onSortSelection)
                        AppLogger.logEvent("Library", "Albums_Sort")
                    }
                }
        adapter.addHeaderView(headerView)

        r20.w(binding!!.recyclerview, false, 1)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = AlbumsBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    /**
     * Same threading as loadAlbums, but the result comes from DefaultLoadTask.instance and goes to
     * SwitchingCallback.
     */
    override fun reloadAlbums() {
        AppUtils.bindToFragment(
            FileUriObservable(DefaultLoadTask.instance).subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io()).observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread()).subscribe(SwitchingCallback(this, 4), ErrorIgnoringConsumer.INSTANCE, ErrorHandlers.EMPTY_ACTION),
            this
        )
    }

    /**
     * Sets the sort key before the items and sets the header count to albums.size, so 12 albums
     * show 12; the animation path uses binding!!, so this must run while the view exists.
     */
    fun updateAlbums(albums: List<Album>, animation: Boolean) {
        adapter.sortKey = currentSort.key
        adapter.setItems(albums)
        headerView?.setCount(albums.size)
        if (animation) {
            binding!!.recyclerview.scheduleLayoutAnimation()
        }
        showContent()
    }

    /**
     * currentSort changes before reloadAlbums, so the next updateAlbums uses the new key.
     */
    override fun onSortSelection(sortStatus: SortStatus) {
        currentSort = sortStatus
        SessionStore.edit(SaveAllAlbumSort(sortStatus))
        reloadAlbums()
        AppLogger.logEvent("Library", "Albums_SortChange")
    }

    /**
     * Direction -1 asks whether the list can still scroll up; it is true while the list is not at
     * the top, which keeps the swipe refresh from starting.
     */
    override fun canChildScrollUp(parent: SwipeRefreshLayout, child: View?): Boolean {
        return binding!!.recyclerview.canScrollVertically(-1)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the adapter makes the RecyclerView stop observing the adapter that outlives it.
        binding?.recyclerview?.adapter = null
        binding = null
        adapter.removeHeaderView(headerView)
        headerView = null
    }

    override fun onResume() {
        super.onResume()
        AppLogger.logPageView("Albums")
    }

    companion object {
        /** Read by the callbacks moved out of the merged dispatchers (their class-init reads). */
        const val DEFAULT_FLAGS = 0
        const val mCount = 0
    }
}
