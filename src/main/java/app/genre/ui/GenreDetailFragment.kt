/*
 * Shows the songs of one genre, whose id comes from the fragment arguments, below a loading header
 * and a sort header. View setup builds an empty-state view padded to the screen ratio and ties the
 * loading, list and empty visibility to the adapter. It then starts three Rx loading
 * subscriptions, which run again whenever a new sort is chosen. Teardown removes the headers and
 * the data observer from the long-lived adapter, so the next view starts clean.
 */
package app.genre.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.z0_2
import app.util2.AppLogger
import app.binding.BindingUtils
import app.events.ScanFunction
import app.handlers.ResultHandler
import app.library.DataManager
import repository.DataManagerMapper
import app.library.TaskCallback
import app.rx.util.bindToFragment
import app.loaders.LoadCallable
import app.observers.ResultObserver
import app.player.tasks.EmptyStateObserver as AdapterStateObserver
import app.player.tasks.RecyclerHelper
import app.rx.util.SaveGenreSongSort
import app.rx.util.SessionStore
import io.reactivex.rxjava3.internal.functions.Functions as ErrorHandlers
import mappers.Mappers
import io.reactivex.rxjava3.internal.operators.observable.ObservableFromCallable as CallableObservable
import app.sleeptimer.ActionClickListener as SortClickHandler
import app.ui.LoadingView
import ui.bindings.HeaderBinding
import app.ui.components.BioAlbumsView
import app.ui.components.SongsHeaderView
import app.ui.detail.DetailFragment
import app.util.ScreenUtils
import com.google.android.gms.internal.ads.bi_2
import com.google.android.gms.internal.ads.r20
import androidx.core.os.bundleOf
import dev.android.player.framework.storage.sort.data.SortStatus
import musicplayer.mp3player.playmusic.R
import musicplayer.mp3player.playmusic.advertise.full.SubDetailFullAd
import ui.songdetail.SongListAdapter
import sortdialog.SortSelectionDialog
import unnamed.LogHelper

class GenreDetailFragment : DetailFragment(), SortSelectionDialog.SortSelectionListener {

    /**
     * Read once, on first access. Without arguments, or without the key, it is 0L.
     */
    val genreId: Long by lazy {
        arguments?.getLong("extra_genre_id") ?: 0L
    }

    var loadingAdapter: BioAlbumsView? = null
    var sortHeaderAdapter: SongsHeaderView? = null
    val songAdapter: SongListAdapter by lazy { SongListAdapter() }
    /**
     * Loaded from SessionStore on each view creation and replaced whenever the user picks a new
     * sort.
     */
    var sortStatus: SortStatus? = null
    // Unregisters this view's empty-state observer from songAdapter, which outlives the view.
    private var unregisterEmptyState: (() -> Unit)? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        sortStatus = SessionStore.getGenreSongSort()
        val ctx = view.context
        loadingAdapter = BioAlbumsView(ctx)
        // Headers are added on every view creation. onDestroyView removes them again; otherwise a
        // recreated view would stack duplicate headers on the shared adapter.
        songAdapter.addHeader(loadingAdapter)
        sortHeaderAdapter = SongsHeaderView(view.context).apply {
            setOnSortClickListener(SortClickHandler(this@GenreDetailFragment, 1))
        }
        songAdapter.addHeader(sortHeaderAdapter)

        recyclerAdapter = songAdapter

        val ctx1 = view.context
        // Inflated without a parent. Each child lookup below throws NullPointerException naming
        // the missing resource, so a layout lacking a child fails at once.
        val emptyRoot = LayoutInflater.from(ctx1).inflate(R.layout.view_common_empty_builder, null, false)
        val container = BindingUtils.findChildViewById(emptyRoot, R.id.container) as LinearLayout?
                ?: throw NullPointerException("Missing required view with ID: ${emptyRoot.resources.getResourceName(R.id.container)}")
        val icon = BindingUtils.findChildViewById(emptyRoot, R.id.state) as ImageView?
                ?: throw NullPointerException("Missing required view with ID: ${emptyRoot.resources.getResourceName(R.id.state)}")
        val title = BindingUtils.findChildViewById(emptyRoot, R.id.title) as TextView?
                ?: throw NullPointerException("Missing required view with ID: ${emptyRoot.resources.getResourceName(R.id.title)}")
        // The layout's root must be a FrameLayout, or this cast throws.
        val binding = HeaderBinding(emptyRoot as FrameLayout, container, icon, title)
        // Top padding of the empty view depends on the screen aspect ratio
        val h = ScreenUtils.getScreenRatio(ctx1)
        (
                if (h >= 2.0f) {
                    // Thresholds are checked from largest down and the first match wins: a ratio
                    // of 2.1 gives dp_98, 1.8 gives dp_50, 1.5 gives dp_30 and 1.2 gives dp_20.
                    binding.container to R.dimen.dp_98
                } else if (h >= 1.7777778f) {
                    binding.container to R.dimen.dp_50
                } else if (h >= 1.3333334f) {
                    binding.container to R.dimen.dp_30
                } else {
                    binding.container to R.dimen.dp_20
                }
                ).let {
            // The result of bi_2.B0 for the chosen dimension becomes the top padding; start, end
            // and bottom padding are kept as they were.
            val top = bi_2.B0(ctx1, it.second)
            it.first.setPaddingRelative(it.first.paddingStart, top, it.first.paddingEnd, it.first.paddingBottom)
        }
        run {
            val stateIcon = binding.icon
            stateIcon.visibility = View.VISIBLE
            stateIcon.setImageResource(R.mipmap.ic_no_song_state)
        }
        binding.title.text = ctx1.getString(R.string.no_songs_found)

        // Show the loading view until the adapter reports its content, then switch to list or empty view
        val rv = recyclerView
        val emptyView: View? = binding.root
        val loadingView: View? = LoadingView(rv.context)
        rv.viewTreeObserver.addOnGlobalLayoutListener(emptystate.RecyclerStates.LayoutListener(rv, rv, emptyView, loadingView))
        val adapter = rv.adapter
        // Initial state before any data: the list is hidden but still laid out, the empty view is
        // gone and the loading view is shown.
        rv.visibility = View.INVISIBLE
        emptyView?.visibility = View.GONE
        loadingView?.visibility = View.VISIBLE
        // rv.adapter is read after recyclerAdapter was assigned. If it is still null, no observer
        // is registered and unregisterEmptyState stays null.
        if (adapter != null) {
            // The closure captures this exact observer and adapter, so onDestroyView can
            // unregister the same pair.
            adapter.registerAdapterDataObserver(AdapterStateObserver(loadingView, adapter, emptyView, rv).also { o -> unregisterEmptyState = { adapter.unregisterAdapterDataObserver(o) } })
        }
        r20.w(recyclerView)

        loadGenreSongs()
        SubDetailFullAd.instance.register(this)
    }

    private fun loadGenreSongs() {
        // One no-op completion action is shared by all three subscriptions.
        val onComplete = ErrorHandlers.EMPTY_ACTION
        // Each subscription ignores errors through scanErrorIgnore and is passed to
        // bindToFragment. A reload after a sort change therefore subscribes afresh.
        LogHelper.composeIoMain(CallableObservable(LoadCallable(this, 1)), "this.compose(RxIOMainCompose())")
                .subscribe(ResultObserver(this, 6), ScanFunction.scanErrorIgnore, onComplete)
                .bindToFragment(this)
        val dataManager = DataManager.InstanceHolder.INSTANCE
        // This subscription and the next both query getSongsByGenre for the same id. This one
        // first maps the result through DataManagerMapper and then Mappers.HEADER_DATA.
        z0_2.d(dataManager.getSongsByGenre(genreId).map(DataManagerMapper(dataManager, 0)).map(Mappers.HEADER_DATA))
                .subscribe(TaskCallback(this, 5), ScanFunction.scanErrorIgnore, onComplete)
                .bindToFragment(this)
        z0_2.d(dataManager.getSongsByGenre(genreId))
                .subscribe(ResultHandler(this, 5), ScanFunction.scanErrorIgnore, onComplete)
                .bindToFragment(this)
    }

    override fun onSortSelection(sortStatus: SortStatus) {
        AppLogger.logEvent("Song_Details", "SortChange")
        this.sortStatus = sortStatus
        SessionStore.post(SaveGenreSongSort(sortStatus))
        // Each selection triggers a full reload, so all three loading subscriptions are created
        // again.
        loadGenreSongs()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        songAdapter.destroyBannerAd(context)
        songAdapter.removeHeader(loadingAdapter)
        songAdapter.removeHeader(sortHeaderAdapter)
        // Detaches the empty-state observer, so the destroyed view's loading and empty views stop
        // receiving adapter updates. Clearing the hook keeps a later call from unregistering
        // twice.
        unregisterEmptyState?.invoke()
        unregisterEmptyState = null
        loadingAdapter = null
        sortHeaderAdapter = null
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.action_search) {
            AppLogger.logEvent("Song_Details", "Search")
        }
        // Always returns false, so the item is not consumed here and normal menu handling
        // continues. Search is only logged.
        return false
    }

    override fun onResume() {
        super.onResume()
        AppLogger.logPageView("Genres_Details")
    }

    object GenreDetailFactory {
        @JvmStatic
        fun newInstance(genreId: Long): GenreDetailFragment {
            val f = GenreDetailFragment()
            // Stores the id under the same key that genreId reads.
            f.arguments = bundleOf(Pair("extra_genre_id", genreId))
            return f
        }
    }

    companion object {
        const val DEFAULT_INT = 0
    }
}
