/*
 * Shows one artist's page: a song list with two header views above it, plus loading and empty
 * states. onViewCreated builds the headers, hands the fragment-scoped songAdapter to the
 * DetailFragment base and prepares the empty view. It then starts several background loads: the
 * song list goes to showSongs, and the header data goes to the numbered callback objects. A sort
 * choice arrives in onSortSelection, which saves it and reloads the list with an animation.
 * onDestroyView detaches every view-bound piece from the adapter, because the adapter lives as
 * long as the fragment.
 */
package artist.ui

import analytics.logEvent
import analytics.logPageView
import app.config.UiCallback
import app.moreactions.FavouriteToggleCallable
import app.moreactions.MultiSourceCallable
import app.permission2.ListenerDispatcher
import app.ui.QueueActionListener
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import androidx.fragment.app.z0_2
import com.google.android.gms.internal.ads.bi_2
import com.google.android.gms.internal.ads.r20
import androidx.core.os.bundleOf
import app.ui.LoadingView
import ui.bindings.ViewCommonEmptyBuilderBinding
import app.ui.detail.DetailFragment
import dev.android.player.framework.data.model.Song
import dev.android.player.framework.storage.sort.data.SortStatus
import app.util.ScreenUtils as DisplayUtils
import app.player.tasks.EmptyStateObserver
import emptystate.RecyclerStates
import app.ui.components.BioAlbumsView
import app.ui.components.SongsHeaderView
import io.reactivex.rxjava3.core.Flowable
import mappers.Mappers
import musicplayer.mp3player.playmusic.R
import musicplayer.mp3player.playmusic.advertise.full.SubDetailFullAd
import app.rx.util.SaveArtistSongSort
import app.rx.util.SessionStore
import app.library.DataManager
import repository.DataManagerMapper
import app.rx.util.RxIOMainCompose
import app.rx.util.bindToFragment
import ui.songdetail.SongListAdapter
import sortdialog.SortSelectionDialog

class ArtistDetailFragment :
    DetailFragment(),
    SortSelectionDialog.SortSelectionListener {

    /**
     * Read from the arguments that Factory.newInstance sets. Without arguments it falls back to
     * 0L, and because it is lazy the value is fixed at the first read.
     */
    val artistId: Long by lazy {
        arguments?.getLong(EXTRA_ARTIST_ID) ?: 0L
    }

    /**
     * Added to songAdapter as the first header in onViewCreated and removed in onDestroyView, so
     * it is non-null only while a view exists.
     */
    @JvmField
    var headerView: BioAlbumsView? = null
    // Unregisters this view's empty-state observer from songAdapter, which outlives the view.
    private var unregisterEmptyState: (() -> Unit)? = null
    /**
     * Second header, placed below headerView. It is null outside the view's lifetime, which is why
     * showSongs uses a safe call on it.
     */
    @JvmField var sortView: SongsHeaderView? = null
    /**
     * Must be set before showSongs runs, because showSongs reads its key. onViewCreated sets it
     * before starting any load, and onSortSelection replaces it.
     */
    lateinit var mCurrentSort: SortStatus

    /**
     * Created once per fragment instance, not once per view, so it survives view recreation.
     */
    val songAdapter by lazy { SongListAdapter() }

    object Factory {
        @JvmStatic
        fun newInstance(id: Long) = ArtistDetailFragment().apply {
            arguments = bundleOf(Pair(EXTRA_ARTIST_ID, id))
        }
    }

    public override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        headerView = BioAlbumsView(view.context)
        // Headers keep the order in which they are added, so this one sits above the sort header.
        songAdapter.addHeader(headerView)

        mCurrentSort = SessionStore.songSort()

        sortView = SongsHeaderView(view.context).apply {
            setOnSortClickListener(QueueActionListener(this@ArtistDetailFragment, 2))
        }
        songAdapter.addHeader(sortView)

        // Hands over the adapter only after both headers are in place.
        recyclerAdapter = songAdapter

        r20.w(recyclerView, false, 1)

        // Empty state view; its top padding grows with the screen's aspect ratio
        val context = view.context
        val binding = ViewCommonEmptyBuilderBinding.inflate(LayoutInflater.from(context), null, false)
        val ratio = DisplayUtils.aspectRatio(context)
        val container: View = binding.container
        // Taller screens get more top padding. The checks run from the largest ratio down and the
        // first match wins: 2.1 picks dp_98, 1.8 picks dp_50, 1.5 picks dp_30 and 1.2 falls
        // through to dp_20.
        val topPaddingRes = when {
            ratio >= 2.0f -> R.dimen.dp_98
            ratio >= 1.7777778f -> R.dimen.dp_50
            ratio >= 1.3333334f -> R.dimen.dp_30
            else -> R.dimen.dp_20
        }
        val topPadding = bi_2.B0(context, topPaddingRes)
        container.setPaddingRelative(container.paddingStart, topPadding, container.paddingEnd, container.paddingBottom)
        binding.state.visibility = View.VISIBLE
        binding.state.setImageResource(R.mipmap.ic_no_song_state)
        binding.title.text = context.getString(R.string.no_songs_found)

        // Show the loading view until the adapter reports its data, then switch to list or empty view
        val emptyView: View = binding.root
        val recycler = recyclerView
        val loadingView: View = LoadingView(recycler.context)
        recycler.viewTreeObserver.addOnGlobalLayoutListener(
            RecyclerStates.LayoutListener(recycler, recycler, emptyView, loadingView)
        )
        val adapter = recycler.adapter
        // Starting state: the list is INVISIBLE, so it still takes part in layout; the empty view
        // is GONE and the loading view is shown.
        recycler.visibility = View.INVISIBLE
        emptyView.visibility = View.GONE
        loadingView.visibility = View.VISIBLE
        // If the recycler has no adapter, no observer is registered and unregisterEmptyState stays
        // null, so onDestroyView has nothing to undo.
        if (adapter != null) {
            adapter.registerAdapterDataObserver(EmptyStateObserver(loadingView, adapter, emptyView, recycler).also { o -> unregisterEmptyState = { adapter.unregisterAdapterDataObserver(o) } })
        }

        // The list comes from MultiSourceCallable and is shown without animation. Errors are only
        // printed, so a failed load never reaches the adapter.
        Flowable.fromCallable(MultiSourceCallable(this, 1))
            .compose(RxIOMainCompose())
            .subscribe(
                { songs ->
                    showSongs(songs as List<Song>, false)
                },
                { it.printStackTrace() }
            )
            .bindToFragment(this)

        // Both of the next two subscriptions query getSongsByArtist with this artistId. The first
        // passes the result straight to UiCallback. The second maps it through DataManagerMapper
        // and Mappers.HEADER_DATA before FragmentCallbackHandler receives it.
        val dataManager = DataManager.InstanceHolder.INSTANCE
        z0_2.d(dataManager.getSongsByArtist(artistId))
            .subscribe(
                UiCallback(this, 6),
                { it.printStackTrace() }
            )
            .bindToFragment(this)

        z0_2.d(dataManager.getSongsByArtist(artistId).map(DataManagerMapper(dataManager, 0)).map(Mappers.HEADER_DATA))
            .subscribe(
                app.permission.FragmentCallbackHandler(this, 3),
                { it.printStackTrace() }
            )
            .bindToFragment(this)

        // The artist itself (kind 1 of FavouriteToggleCallable): its name as the page title, its
        // cover, and the source of the songs header and rows (kind 7 of ListenerDispatcher).
        Flowable.fromCallable(FavouriteToggleCallable(this, 1))
            .compose(RxIOMainCompose())
            .subscribe(ListenerDispatcher(this, 7), { it.printStackTrace() })
            .bindToFragment(this)

        SubDetailFullAd.attach(this)
    }

    /**
     * Shared by the first load and by sort changes; only a sort change passes animate as true.
     */
    fun showSongs(
        songs: List<Song>,
        animate: Boolean
    ) {
        sortView?.setData(songs)
        // The key is set before submitList, so the adapter already has it when the new list
        // arrives.
        songAdapter.sortKey = mCurrentSort.key
        songAdapter.submitList(songs)
        // requireContext throws if the fragment is detached, so this call must run while it is
        // attached.
        songAdapter.loadBannerAd(requireContext())
        if (animate) {
            recyclerView.scheduleLayoutAnimation()
        }
    }

    /**
     * Keeps the new order for showSongs and posts it to SessionStore. It then reloads through the
     * same callable as the first load, this time with animation.
     */
    override fun onSortSelection(status: SortStatus) {
        logEvent(CATEGORY, "SortChange")
        mCurrentSort = status
        SessionStore.post(SaveArtistSongSort(status))
        Flowable.fromCallable(MultiSourceCallable(this, 1))
            .compose(RxIOMainCompose())
            .subscribe(
                { songs ->
                    showSongs(songs as List<Song>, true)
                },
                { it.printStackTrace() }
            )
            .bindToFragment(this)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The adapter outlives the view, so the banner ad, both headers and the data observer are
        // detached from it. The references are nulled so the old views are not held.
        songAdapter.destroyBannerAd(requireContext())
        songAdapter.removeHeader(headerView)
        headerView = null
        songAdapter.removeHeader(sortView)
        sortView = null
        unregisterEmptyState?.invoke()
        unregisterEmptyState = null
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.action_search) {
            logEvent(CATEGORY, "Search")
        }
        // Search taps are only logged. Returning false leaves the item unconsumed, so other
        // handlers still receive it.
        return false
    }

    override fun onResume() {
        super.onResume()
        // Logged on every resume, not only when the view is first created.
        logPageView("Artists_Details")
    }

    companion object {
        private const val CATEGORY = "Song_Details"
        private const val EXTRA_ARTIST_ID = "extra_artist_id"

        /** Read by the callbacks moved out of the merged dispatchers (their class-init reads). */
        const val DEFAULT_FLAGS = 0
        const val ZERO_INDEX = 0
    }
}
