/*
 * Shows the songs of one album, chosen by the id in the fragment arguments, with a sort header
 * above the list and a loading or empty state around it. onViewCreated builds the header, the
 * empty view and the adapter observer. It then starts three subscriptions: two whose results go to
 * TaskCallback, and one that delivers the Album for the title and the cover. A sort picked in the
 * dialog is saved to SessionStore and starts a reload. onDestroyView undoes what onViewCreated
 * attached to the adapter, because the adapter lives as long as the fragment and is reused when
 * the view is recreated.
 */
package album.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import app.permission2.DialogActionClickListener
import androidx.fragment.app.z0_2
import album.ui.BackupCheckTask as InitialSongsCallable
import album.ui.BackupCheckTask as SortSongsCallable
import app.events.ScanFunction
import app.library.DataManager
import app.velvetec.AppUtils
import app.player.tasks.EmptyStateObserver
import emptystate.RecyclerStates
import app.rx.util.SaveAlbumSongSort
import app.rx.util.SessionStore
import app.ui.LoadingView
import app.ui.components.SongsHeaderView
import app.ui.detail.DetailFragment
import app.util.ScreenUtils
import app.util2.AppLogger
import com.google.android.gms.internal.ads.bi_2
import com.google.android.gms.internal.ads.r20
import androidx.core.os.bundleOf
import app.image.ImageLoader
import com.bumptech.glide.Glide
import dev.android.player.framework.data.model.Album
import dev.android.player.framework.data.model.Song
import dev.android.player.framework.storage.sort.data.SortStatus
import musicplayer.mp3player.playmusic.R
import musicplayer.mp3player.playmusic.advertise.full.SubDetailFullAd
import app.rx.util.RxIOMainCompose
import io.reactivex.rxjava3.internal.functions.Functions as ErrorHandlers
import io.reactivex.rxjava3.internal.operators.observable.ObservableFromCallable as FileUriObservable
import sortdialog.SortSelectionDialog
import ui.bindings.ViewCommonEmptyBuilderBinding
import ui.songdetail.SongListAdapter
import app.library.TaskCallback

class AlbumDetailFragment : DetailFragment(), SortSelectionDialog.SortSelectionListener {
    /**
     * Set from SessionStore in onViewCreated and by onSortSelection; reading it earlier, as
     * updateSongs does, throws UninitializedPropertyAccessException.
     */
    lateinit var currentSort: SortStatus

    /**
     * Created on first use and kept across view recreation, so a header view added in
     * onViewCreated must be removed in onDestroyView or headers would pile up.
     */
    private val songAdapter by lazy { SongListAdapter()
        .apply { showTrackNumber = true }
        .also {
        it.notifyDataSetChanged() } }

    /**
     * Bundle.getLong yields 0 when the key is missing, and the elvis yields 0 when there are no
     * arguments, so a fragment not made by Factory.newInstance queries album 0.
     */
    val albumId: Long by lazy { arguments?.getLong(EXTRA_ALBUM_ID) ?: 0L }

    private var sortView: SongsHeaderView? = null

    /**
     * Holds the removal of the EmptyStateObserver; stays null when the list had no adapter, and
     * then onDestroyView has nothing to undo.
     */
    private var unregisterEmptyState: (() -> Unit)? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        currentSort = SessionStore.getAlbumSongSort()

        sortView = SongsHeaderView(view.context)
                .apply {
                    setOnSortClickListener(DialogActionClickListener(this@AlbumDetailFragment, 2))
                }
        songAdapter.addHeaderView(sortView)

        bindAdapter(songAdapter)
        r20.w(recyclerView, false, 1)

        val context = view.context
        val emptyBinding = ViewCommonEmptyBuilderBinding.inflate(LayoutInflater.from(context))
        // Taller screens push the empty state further down
        val ratio = ScreenUtils.getAspectRatio(context)
        // Example: a ratio of 1.9 is below 2.0 but at least 1.7777778, so dp_50 is used; any ratio
        // under 1.3333334 gets dp_20.
        val topPaddingRes = when {
            ratio >= 2.0f -> R.dimen.dp_98
            ratio >= 1.7777778f -> R.dimen.dp_50
            ratio >= 1.3333334f -> R.dimen.dp_30
            else -> R.dimen.dp_20
        }
        val container = emptyBinding.container
        // Only the top padding is replaced; start, end and bottom keep the values from the
        // inflated layout.
        container.setPaddingRelative(container.paddingStart, bi_2.B0(context, topPaddingRes), container.paddingEnd, container.paddingBottom)
        emptyBinding.state.visibility = View.VISIBLE
        emptyBinding.state.setImageResource(R.mipmap.ic_no_song_state)
        emptyBinding.title.text = context.getString(R.string.no_songs_found)

        // The list stays hidden behind a loading view until the adapter reports its content
        val list = recyclerView
        val emptyView: View = emptyBinding.root
        val loadingView: View = LoadingView(list.context)
        list.viewTreeObserver.addOnGlobalLayoutListener(RecyclerStates.LayoutListener(list, list, emptyView, loadingView))
        // Read after bindAdapter; if it is null, no EmptyStateObserver is registered and
        // unregisterEmptyState stays null.
        val listAdapter = list.adapter
        list.visibility = View.INVISIBLE
        emptyView.visibility = View.GONE
        loadingView.visibility = View.VISIBLE
        if (listAdapter != null) {
            val emptyStateObserver = EmptyStateObserver(loadingView, listAdapter, emptyView, list)
            listAdapter.registerAdapterDataObserver(emptyStateObserver)
            unregisterEmptyState = { listAdapter.unregisterAdapterDataObserver(emptyStateObserver) }
        }

        // ObservableFromCallable runs the callable only once subscribed; results go to
        // TaskCallback(this, 4), errors to ScanFunction.scanErrorIgnore, and completion does
        // nothing.
        AppUtils.bindToFragment(
                FileUriObservable(InitialSongsCallable(this, 0)).compose(RxIOMainCompose())
                        .subscribe(TaskCallback(this, 4), ScanFunction.scanErrorIgnore, ErrorHandlers.EMPTY_ACTION),
                this
        )

        // The album's songs from DataManager, looked up by albumId, reach the same TaskCallback as
        // the initial load.
        AppUtils.bindToFragment(
                z0_2.d(DataManager.InstanceHolder.INSTANCE.getSongsByAlbum(albumId)).subscribe(TaskCallback(this, 4), ScanFunction.scanErrorIgnore, ErrorHandlers.EMPTY_ACTION),
                this
        )

        // The page's album gives the title and the cover, as the genre page's does.
        AppUtils.bindToFragment(
                FileUriObservable(DataLoadTask(this, 0)).compose(RxIOMainCompose())
                        .subscribe({ setTitleText((it as Album).name); Glide.with(this).asBitmap().load(it).apply(ImageLoader.getRequestOptions(it)).into(createCoverTarget()) }, ScanFunction.scanErrorIgnore, ErrorHandlers.EMPTY_ACTION),
                this
        )

        SubDetailFullAd.loadAlbumsAd(this)
    }


    /**
     * Replaces the adapter's items with songs and, when animation is true, replays the list's
     * layout animation; the sort key is copied from currentSort before the items are set, and the
     * header gets the same list.
     */
    fun updateSongs(songs: List<Song>, animation: Boolean) {
        songAdapter.sortKey = currentSort.key
        songAdapter.setItems(songs)
        songAdapter.attach(context)
        if (animation) {
            recyclerView.scheduleLayoutAnimation()
        }
        sortView?.setData(songs)
        sortView?.setData(songs)
    }


    /**
     * currentSort is changed and saved before the reload starts, so the stored sort and any later
     * updateSongs call both see the new choice; results go to FragmentCallbackHandler rather than
     * TaskCallback.
     */
    override fun onSortSelection(sortStatus: SortStatus) {
        AppLogger.logEvent("Song_Details", "SortChange")
        currentSort = sortStatus
        SessionStore.edit(SaveAlbumSongSort(sortStatus))
        AppUtils.bindToFragment(
                FileUriObservable(SortSongsCallable(this, 0)).compose(RxIOMainCompose())
                        .subscribe(app.permission.FragmentCallbackHandler(this, 2), ScanFunction.scanErrorIgnore, ErrorHandlers.EMPTY_ACTION),
                this
        )
    }

    /**
     * super runs first; then the adapter is detached, the empty-state observer is removed and the
     * header is taken off the adapter, so a recreated view starts without a stale header or
     * observer.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        songAdapter.detach(context)
        unregisterEmptyState?.invoke()
        unregisterEmptyState = null
        songAdapter.removeHeaderView(sortView)
        sortView = null
    }

    /**
     * Only the search item is logged; returning false leaves the item for other handlers to
     * consume.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.action_search -> AppLogger.logEvent("Song_Details", "Search")
        }
        return false
    }

    override fun onResume() {
        super.onResume()
        AppLogger.logPageView("Albums_Details")
    }

    /**
     * Puts the id in the arguments under EXTRA_ALBUM_ID, which albumId reads back.
     */
    object Factory {
        @JvmStatic
        fun newInstance(albumId: Long): AlbumDetailFragment {
            val fragment = AlbumDetailFragment()
            fragment.arguments = bundleOf(EXTRA_ALBUM_ID to albumId)
            return fragment
        }
    }

    companion object {

        private const val EXTRA_ALBUM_ID = "extra_album_id"

        /** Read by the callbacks moved out of the merged dispatchers (their class-init reads). */
        const val DEFAULT_FLAGS = 0
    }
}
