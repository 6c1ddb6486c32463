/*
 * Shows the whole song library in a RecyclerView with a sort header at the top, and reacts to
 * library scans and sort changes. onCreateView inflates the binding, and onViewCreated attaches
 * the adapter, reads the saved sort into mCurrentSort and adds the header. The Rx pipelines in
 * subscribeSongs and loadSongs deliver song lists, and the library stream ends in updateSongs. The
 * binding and sortHeader exist only between view creation and onDestroyView, so every binding!!
 * call assumes a live view. Scan callbacks switch the header's scanning state on and off and
 * report how many songs a scan added.
 */
package ui.songdetail

import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.toast.ToastCompat
import androidx.fragment.app.z0_2
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.activity.BaseFragment
import app.config.TaskCallable
import app.events.QueryFunction
import app.library.DataManager
import app.library.DispatchHandler
import app.velvetec.AppUtils
import app.player.tasks.RecyclerHelper
import app.rx.util.SaveAllSongSort
import app.rx.util.SessionStore
import app.scan.IncludedPathsScanTask
import app.scan.ScanNotifier
import app.ui.components.SongsHeaderView
import app.util2.AppLogger
import com.google.android.gms.internal.ads.r20
import com.google.android.gms.internal.ads.wm0
import databinding.FragmentSongDetailsBinding
import dev.android.player.framework.data.model.Song
import dev.android.player.framework.storage.sort.data.SortStatus
import errors.ErrorPrinter
import listeners.SortClickHandler
import app.util2.ResultUtils
import musicplayer.mp3player.playmusic.R
import io.reactivex.rxjava3.internal.operators.observable.ObservableFromCallable as CallableObservable
import io.reactivex.rxjava3.internal.functions.Functions as ErrorHandlers
import unnamed.LogHelper
import app.callbacks.ScanListener
import sortdialog.SortSelectionDialog
import musicplayer.mp3player.playmusic.business.delete.DeleteConsumer

/**
 * Implements ScanListener and SortSelectionDialog.SortSelectionListener itself, so scan progress
 * and the chosen sort arrive as calls on this fragment.
 */
class SongDetailsFragment : SongsPageBase(), ScanListener, SortSelectionDialog.SortSelectionListener {
    private val adapter: SongListAdapter by lazy { SongListAdapter() }
    /**
     * Assigned in onCreateView and set to null in onDestroyView, so a binding!! call outside that
     * window throws.
     */
    private var binding: FragmentSongDetailsBinding? = null
    /**
     * Header row placed in songAdapter; it is null before onViewCreated and after onDestroyView,
     * which is why the scan callbacks use safe calls.
     */
    @JvmField var sortHeader: SongsHeaderView? = null

    /**
     * Must be assigned in onViewCreated before updateSongs reads its key, or access throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mCurrentSort: SortStatus

    /** The sort the list shows (its header's sort icon opens the dialog with it). */
    val currentSort: SortStatus
        get() = mCurrentSort

    val songAdapter: SongListAdapter
        get() = adapter

    /**
     * Shows the pluralised toast only for a positive diff while the fragment is added, so zero or
     * negative counts show nothing; any exception while building the text or toast is printed, not
     * thrown.
     */
    fun showAddedToast(diff: Int) {
        try {
            if (diff > 0 && isAdded) {
                val label: String = wm0.j(context, R.plurals.SongAdded, diff)
                ToastCompat.c(context, label).i()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val inflate: FragmentSongDetailsBinding = FragmentSongDetailsBinding.inflate(
            inflater,
            container,
            false
        )
        binding = inflate
        val root = inflate.root
        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding!!.recyclerview.adapter = songAdapter
        RecyclerHelper.attach(binding!!.recyclerview, false)
        // Restores the last saved sort so updateSongs can put its key on the adapter before
        // binding rows.
        mCurrentSort = SessionStore.getSortStatus()

        sortHeader = SongsHeaderView(view.context).apply {
            setOnSortClickListener(SortClickHandler(this@SongDetailsFragment, 3))
            setMarginTop(ResultUtils.dpToPx(8))
        }
        // onDestroyView removes this header again, so a recreated view does not stack a second
        // header.
        songAdapter.addHeader(sortHeader)
        r20.w(binding!!.recyclerview, false, 1)
    }

    override fun onPause() {
        super.onPause()
        // Cancels any running scan when the page leaves the foreground; onScanComplete also
        // cancels once the count has been shown.
        ScanNotifier.cancelScan()
    }

    override fun onStop() {
        super.onStop()
        R0(false)
    }

    override fun onResume() {
        super.onResume()
        AppLogger.logPageView("Songs")
        R0(true)
    }

    override fun subscribeSongs() {
        // Each library emission rebuilds the list without the layout animation and passes 0 as the
        // added count, so no toast appears.
        val songsOfFilter = z0_2.d(DataManager.InstanceHolder.INSTANCE.getSongs(true))
            .subscribe({ songs ->
                updateSongs(
                    songs,
                    false,
                    0
                )
            }, QueryFunction.errorPrintFourth, ErrorHandlers.EMPTY_ACTION)
        AppUtils.bindToFragment(songsOfFilter, this)

        // Without an attached activity the included-paths task is skipped, while the library
        // subscription above keeps running.
        val context = activity ?: return
        // Wraps IncludedPathsScanTask in a callable Observable composed with composeIoMain and
        // passes its result to DeleteConsumer; this disposable is bound to the activity, not the
        // fragment.
        val disposable = LogHelper
            .composeIoMain(CallableObservable(IncludedPathsScanTask.INSTANCE), "this.compose(RxIOMainCompose())")
            .subscribe(DeleteConsumer(context, this, 2), ErrorHandlers.ON_ERROR_MISSING, ErrorHandlers.EMPTY_ACTION)
        AppUtils.bindToContext(disposable, context)
    }

    /**
     * Sets the sort key before the songs so rows bind with the current sort field, then refreshes
     * the header with the same list. scrollToTop only replays the layout animation, and
     * bScanComplete is the count handed to showAddedToast.
     */
    fun updateSongs(songs: List<Song>, scrollToTop: Boolean, bScanComplete: Int) {
        songAdapter.sortKey = mCurrentSort.key
        songAdapter.setSongs(songs)
        songAdapter.loadBannerAd(activity)
        sortHeader?.setData(songs)
        if (scrollToTop) {
            binding!!.recyclerview.scheduleLayoutAnimation()
        }
        showAddedToast(bScanComplete)
        onDataLoaded()
    }

    /**
     * Keeps the chosen sort, publishes it through SessionStore, then reloads so the list comes
     * back in the new order.
     */
    override fun onSortSelection(status: SortStatus) {
        AppLogger.logEvent("Song_Details", "SortChange")
        mCurrentSort = status
        SessionStore.publish(SaveAllSongSort(status))
        loadSongs()
    }

    override fun onScanStarted() {
        sortHeader?.setIsScanning(true)
    }

    override fun onScanComplete(context: Context, diff: List<String>, result: List<Pair<String, Uri?>>) {
        sortHeader?.setIsScanning(false)
        // The added count comes from ScanNotifier's preferences; a missing value falls back to
        // DEFAULT_INT, 0, which shows no toast.
        val count = ScanNotifier.prefs.getInt("new_added_size", DEFAULT_INT)
        showAddedToast(count)
        ScanNotifier.cancelScan()
    }

    override fun onFileScanned(progress: Float, file: String?, fileUri: Uri?, hasNext: Boolean) {
    }

    override fun onScanStopped() {
        sortHeader?.setIsScanning(false)
    }

    /**
     * Search is only logged; returning false leaves the item for other handlers.
     */
    override fun onOptionsItemSelected(menuItem: MenuItem): Boolean {
        return when (menuItem.itemId) {
            R.id.action_search -> {
                AppLogger.logEvent("Song_Details", "Search")
                false
            }
            else -> false
        }
    }

    /**
     * Turns off the scanning indicator and detaches the header before dropping both references,
     * then releases the banner through the activity.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        sortHeader?.setIsScanning(false)
        songAdapter.removeHeader(sortHeader)
        sortHeader = null
        binding = null
        songAdapter.destroyBannerAd(activity)
    }

    override fun canScrollUp(swipeRefreshLayout: SwipeRefreshLayout?, view: View?): Boolean {
        // True while the list can still scroll toward its top; a null binding here throws.
        return binding!!.recyclerview.canScrollVertically(-1)
    }

    /**
     * Runs TaskCallable through the same composeIoMain wrapper and delivers its result to
     * DispatchHandler; errors go to ErrorPrinter and the disposable follows the fragment.
     */
    override fun loadSongs() {
        val disposable = LogHelper
            .composeIoMain(CallableObservable(TaskCallable(this, 3)), "this.compose(RxIOMainCompose())")
            .subscribe(
                DispatchHandler(
                    this,
                    6
                ),
                ErrorPrinter.INSTANCE, ErrorHandlers.EMPTY_ACTION)
        AppUtils.bindToFragment(disposable, this)
    }

    companion object {
        const val DEFAULT_INT: Int = 0
    }
}
