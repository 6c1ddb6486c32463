/*
 * Fragment that lists folders in a RecyclerView, with a FolderHeaderView as its header.
 * loadFolders takes one directory list, while subscribeFolders keeps following changes. Their
 * results go to CallbackDispatcher and DispatchHandler, and both subscriptions are bound to the
 * fragment. showFolders fills the adapter and sets the header count. The binding and the header
 * exist only from createView and initView until onDestroyView.
 */
package app.ui.folder

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.z0_2
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.activity.BaseSwipeFragment
import app.databinding.FoldersBinding
import app.di.CallbackDispatcher
import io.reactivex.rxjava3.internal.functions.Functions as RxErrorHandlers
import app.events.QueryFunction
import io.reactivex.rxjava3.internal.functions.Functions as ErrorHandlers
import app.library.DataManager
import app.library.DispatchHandler
import app.velvetec.AppUtils
import app.player.tasks.RecyclerHelper
import app.rx.util.RxIOMainCompose
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers as UiScheduler
import app.util2.AppLogger
import com.google.android.gms.internal.ads.r20
import dev.android.player.framework.data.model.Directory
import java.util.concurrent.TimeUnit
import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.internal.operators.observable.ObservableJust as SingleItemObservable

class FoldersFragment : BaseSwipeFragment() {

    private val adapter by lazy { FolderAdapter() }
    private var binding : FoldersBinding? = null
    private var headerView : FolderHeaderView? = null

    /**
     * The -1 direction checks upward scrolling, so the refresh gesture is left to the list while
     * it can still scroll up. It needs binding, so it is valid only while the view exists.
     */
    override fun canChildScrollUp(swipeRefreshLayout: SwipeRefreshLayout, target: View): Boolean {
        val child = binding!!.recyclerview
        return child.canScrollVertically(-1)
    }

    /**
     * Waits up to 3 seconds for the first directory list without blocking the calling thread.
     * If the source completes without emitting, an empty list is used instead.
     */
    override fun loadFolders() {
        DataManager.InstanceHolder.INSTANCE.getDirectories()
            .timeout(3, TimeUnit.SECONDS, Schedulers.computation())
            .first(emptyList())
            .toObservable()
            .also {
                // The first list is delivered as a single item through the IO/main composition. The
                // subscription is tied to this fragment, and its errors are ignored.
                AppUtils.bindToFragment(it
                    .compose(RxIOMainCompose())
                    .subscribe(CallbackDispatcher(this, 8), QueryFunction.errorIgnore, ErrorHandlers.EMPTY_ACTION), this)
            }
    }

    /**
     * Unlike loadFolders, this keeps observing directory changes and routes errors to
     * RxErrorHandlers.ON_ERROR_MISSING.
     */
    override fun subscribeFolders() {
        DataManager.InstanceHolder.INSTANCE.getDirectories().also {
            AppUtils.bindToFragment(z0_2.d(it)
                .subscribe(DispatchHandler(this, 5), RxErrorHandlers.ON_ERROR_MISSING, ErrorHandlers.EMPTY_ACTION), this)
        }
    }

    /**
     * Items are set before the sort key, and the header gets the list size; for example, 12
     * folders give a count of 12. The layout animation replays only when fromUser is true.
     */
    fun showFolders(folders: List<Directory>, fromUser : Boolean) {
        adapter.setItems(folders)
        adapter.sortKey = "name"
        headerView?.setCount(folders.size)
        if (fromUser) binding!!.recyclerview.scheduleLayoutAnimation()
        updateEmptyState()
    }

    override fun createView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FoldersBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun initView(view: View, savedInstanceState: Bundle?) {
        // The adapter is lazy and lives as long as the fragment, not the view; it is attached here
        // and detached in onDestroyView.
        binding!!.recyclerview.adapter = adapter
        RecyclerHelper.setup(binding!!.recyclerview, true)

        // A new header is created for each view and registered with the adapter. onDestroyView
        // removes it, because the adapter outlives the view.
        headerView = FolderHeaderView(view.context)
        adapter.setHeader(headerView)
        r20.w(binding!!.recyclerview, false, 1)
    }

    override fun onResume() {
        super.onResume()
        AppLogger.logPageView("Folders")
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The adapter is detached while the binding is still set, and removeHeader gets the old
        // header before headerView is cleared.
        binding?.recyclerview?.adapter = null
        binding = null
        adapter.removeHeader(headerView)
        headerView = null
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
