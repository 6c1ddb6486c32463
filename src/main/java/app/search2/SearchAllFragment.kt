/*
 * Shows the matching songs, albums, artists and playlists of a query in one list, built by
 * chaining, for each part, a header adapter and that part's own adapter. performSearch reads four
 * library streams, keeps one emission from each, zips them into a four-item list and passes it to
 * showSearchResults. showSearchResults refills the adapters and then refreshes the headers, whose
 * visibility depends on their part's count. The subscription is registered with DisposableMap
 * under this fragment, and the lazy adapters are shared, so createAdapter and showSearchResults
 * work on the same instances.
 */
package app.search2

import app.events.SingletonCallback
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.z0_2
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.RecyclerView
import adapter.BaseListAdapter
import app.artists.ArtistAdapter
import app.library.DataManager
import app.library.ResultRouter
import app.playlist2.PlaylistAdapter
import app.search.SearchBaseFragment
import app.search3.FilterPredicate
import app.ui.search.AlbumAdapter
import app.events.ResultDispatcher
import app.adapter.AlbumListAdapter
import app.adapter.ArtistDirectoryAdapter
import app.ui.search2.SongSearchAdapter
import dev.android.player.framework.data.model.Album
import dev.android.player.framework.data.model.Artist
import dev.android.player.framework.data.model.PlayList
import dev.android.player.framework.data.model.Song
import dev.android.player.widget.misc.ViewPagerCompat
import helpers.CountFormatter
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Function4
import java.util.function.Predicate
import io.reactivex.rxjava3.internal.functions.Functions as ErrorHandlers
import musicplayer.mp3player.playmusic.R
import musicplayer.mp3player.playmusic.ui.search.SearchActivity
import util.disposable.DisposableMap

/**
 * The "all results" page of the search screen (written from its callers): the matching songs,
 * albums, artists and playlists in one list, each part under a header whose "more" action turns
 * the search pager to that part's own page.
 */
class SearchAllFragment : SearchBaseFragment() {
    private val songAdapter by lazy { SongSearchAdapter() }
    private val albumAdapter by lazy { AlbumAdapter() }
    private val artistAdapter by lazy { ArtistAdapter() }
    private val playlistAdapter by lazy { PlaylistAdapter() }
    /**
     * The order of this list is the on-screen order, and each header's second argument is the
     * adapter whose count decides whether that header shows.
     */
    private val headers by lazy {
        listOf(
            SectionHeader(R.string.songs, songAdapter, app.ui.folder.ClickDispatcher(this, 1)),
            SectionHeader(R.string.albums, albumAdapter, album.ui.ClickDispatcher(this, 1)),
            SectionHeader(R.string.artists, artistAdapter, app.backup.MultiClickListener(this, 3)),
            SectionHeader(R.string.search_all_playlists, playlistAdapter, View.OnClickListener { openSearchActivity(4) })
        )
    }

    /**
     * Each header sits directly before its section (songs header, songs, albums header, albums,
     * and so on), giving eight adapters in all.
     */
    override fun createAdapter(): RecyclerView.Adapter<*> =
        ConcatAdapter(headers.flatMap { listOf(it, it.section) })

    override fun performSearch(query: String) {
        Log.d("SearchAllFragment", "onQueryTextChange() called with: query = $query")
        // An empty query never touches the sources and clears every part instead.
        if (!TextUtils.isEmpty(query)) {
            // One pattern built from the query serves the album, artist and playlist mappers,
            // while songs are filtered with the raw query instead.
            val pattern = CountFormatter.buildPattern(query, true)
            val data = DataManager.InstanceHolder.INSTANCE
            // take(1) on every source means the zip below emits at most one list per search, even
            // if a source emits again later.
            val songs = data.filterSongs(FilterPredicate(query, 0) as Predicate<Song>).map(SingletonCallback.KIND_13 as io.reactivex.rxjava3.functions.Function<List<Song>, List<Song>>).take(1)
            val albums = data.albums.map(ResultDispatcher(pattern, 9)).map(AlbumListAdapter.ALBUM_LIST_0).take(1)
            val artists = data.artists.map(ResultRouter(pattern, 6)).map(ArtistDirectoryAdapter.ARTIST_DIRECTORY_6).take(1)
            val playlists = data.playlists.map(app.events.CaptureFunction(pattern, this, 2)).take(1)
            // zip waits for all four parts, so if any source completes without emitting, no list
            // arrives and the adapters keep their previous results.
            DisposableMap.addDisposable(this, z0_2.d(Observable.zip(songs, albums, artists, playlists,
                Function4<Any, Any, Any, Any, List<Any>> { s, al, ar, p -> listOf(s, al, ar, p) }))
                .subscribe({
                    Log.d("SearchAllFragment", "onQueryTextChange: getSearch result: " + it.size)
                    // These casts rely on the zip order: index 0 holds songs, 1 albums, 2 artists
                    // and 3 playlists.
                    showSearchResults(query, it[0] as List<Song>?, it[1] as List<Album>?, it[2] as List<Artist>?, it[3] as List<PlayList>?)
                }, ErrorHandlers.ON_ERROR_MISSING, ErrorHandlers.EMPTY_ACTION))
        } else {
            showSearchResults(query, null, null, null, null)
        }
    }

    /**
     * Each adapter gets the query before its items, and albums and artists are also sorted by
     * name.
     */
    fun showSearchResults(query: String, songs: List<Song>?, albums: List<Album>?, artists: List<Artist>?, playlists: List<PlayList>?) {
        songAdapter.setFilterText(query)
        songAdapter.setItems(songs)
        albumAdapter.query = query
        albumAdapter.sortBy = "name"
        albumAdapter.setItems(albums)
        artistAdapter.setFilterText(query)
        artistAdapter.sortKey = "name"
        artistAdapter.setItems(artists)
        playlistAdapter.setFilterText(query)
        playlistAdapter.items = playlists
        // Headers are notified only after every section is filled, because their item count is
        // read from section.getDataCount().
        headers.forEach { it.notifyDataSetChanged() }
        updateEmptyState()
    }

    /** Turns the search screen's pager to the given page (1 songs, 2 albums, 3 artists, 4 playlists). */
    fun openSearchActivity(page: Int) {
        ((activity as? SearchActivity)?.binding?.viewpager as? ViewPagerCompat)?.setCurrentItem(page, false)
    }

    /** One part's header: shown only while its part holds results. */
    class SectionHeader(private val title: Int, val section: BaseListAdapter<*>, private val more: View.OnClickListener) :
        RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        /**
         * A part with, say, 5 results gives one header row, and an empty part gives none, so its
         * header disappears.
         */
        override fun getItemCount() = if (section.getDataCount() > 0) 1 else 0

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
            object : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_search_all_header, parent, false)) {}

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            holder.itemView.findViewById<TextView>(R.id.title).setText(title)
            // The listener comes from headers, so the playlists header, for example, turns the
            // pager to page 4.
            holder.itemView.findViewById<View>(R.id.more).setOnClickListener(more)
        }
    }

    companion object {
        const val NO_RESULT_TYPE = 0
        const val DEFAULT_STATE = 0
        const val DEFAULT_FLAGS = 0
    }
}
