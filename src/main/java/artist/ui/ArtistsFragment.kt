/*
 * Shows the library's artists in a list beneath a sort header. The binding exists only between
 * onCreateView and onDestroyView, while the adapter is created once per fragment and outlives each
 * view. loadArtists subscribes to DataManager's artist stream, and refreshArtists runs a one-shot
 * ArtistsCallable. Both end in dispatchResult, which applies the current sort key, submits the
 * list, updates the header count and calls stopRefreshing. A sort change saves the new order and
 * triggers a refresh.
 */
package artist.ui

import analytics.logEvent
import analytics.logPageView
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import base.BaseListFragment
import com.google.android.gms.internal.ads.r20
import dev.android.player.framework.data.model.Artist
import dev.android.player.framework.storage.sort.data.SortStatus
import emptystate.RecyclerStates
import io.reactivex.rxjava3.core.Flowable
import layouts.ArtistsBinding
import app.rx.util.SaveAllArtistSort
import app.rx.util.SessionStore
import app.library.DataManager
import app.rx.util.RxIOMainCompose
import app.rx.util.bindToFragment
import sortdialog.SortSelectionDialog

class ArtistsFragment :
    BaseListFragment(),
    SortSelectionDialog.SortSelectionListener {

    val adapter by lazy { ArtistListAdapter() }

    private var sortView: ArtistHeaderView? = null

    lateinit var mCurrentSort: SortStatus

    private var binding: ArtistsBinding? = null

    /**
     * Throws when read outside the view's lifetime, because binding is null then.
     */
    private val mBinding get() = binding!!

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        this.binding = ArtistsBinding.inflate(inflater, container, false)
        return this.mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        this.mBinding.recyclerview.adapter = this.adapter
        RecyclerStates.setup(this.mBinding.recyclerview, false)

        // Set before any result can arrive, because dispatchResult reads its key.
        this.mCurrentSort = SessionStore.artistSort()
        this.sortView = ArtistHeaderView(view.context)
        this.sortView!!.setSortClickListener(app.ui.listeners.ClickListener(this, 2))
        this.adapter.addHeader(sortView)

        r20.w(this.mBinding.recyclerview, false, 1)
    }

    /**
     * Order matters: mCurrentSort must hold the new value before refreshArtists delivers a list.
     */
    override fun onSortSelection(status: SortStatus) {
        this.mCurrentSort = status
        SessionStore.post(SaveAllArtistSort(status))
        this.refreshArtists()
        logEvent("Library", "Artists_SortChange")
    }

    override fun loadArtists() {
        DataManager.InstanceHolder.INSTANCE.getArtists().compose(RxIOMainCompose())
            .subscribe(
                { this.dispatchResult(it, false) },
                { it.printStackTrace() }
            )
            .bindToFragment(this)
    }

    /**
     * Unlike loadArtists, this runs a one-shot callable and asks dispatchResult to animate.
     */
    override fun refreshArtists() {
        Flowable.fromCallable(ArtistsCallable.instance)
            .compose(RxIOMainCompose())
            .subscribe(
                { this.dispatchResult(it, true) },
                { it.printStackTrace() }
            )
    }

    fun dispatchResult(
        artists: List<Artist>,
        isRefresh: Boolean
    ) {
        this.adapter.sortKey = this.mCurrentSort.key
        this.adapter.submitList(artists)
        // The count comes from the submitted list, so an empty result shows 0.
        this.sortView?.setCount(artists.size)
        if (isRefresh) {
            this.mBinding.recyclerview.scheduleLayoutAnimation()
        }
        Log.d("ArtistsFragment", "dispatchResult() called with: artists = $artists, isRefresh = $isRefresh")
        this.stopRefreshing()
    }

    override fun canScrollUp(refreshLayout: SwipeRefreshLayout, target: View): Boolean {
        // Direction -1 asks whether the list can still move up. While it can, this returns true,
        // and the pull-to-refresh gesture does not start until the list is at its top.
        return this.mBinding.recyclerview.canScrollVertically(-1)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The long-lived adapter is detached from the old RecyclerView before the binding is
        // dropped, and its header is removed as well.
        this.binding?.recyclerview?.adapter = null
        this.binding = null
        this.adapter.removeHeader(this.sortView)
        this.sortView = null
    }

    override fun onResume() {
        super.onResume()
        logPageView("Artists")
    }

    companion object {
        /** Read by the callbacks moved out of the merged dispatchers (their class-init reads). */
        const val DEFAULT_FLAGS = 0
    }
}
