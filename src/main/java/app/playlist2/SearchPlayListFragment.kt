/*
 * Searches the playlists held by DataManager for a typed query and shows the matches in a lazily
 * created PlaylistAdapter. performSearch sends a non-empty query through an Rx chain whose
 * consumer gets the fragment and the query. An empty query goes straight to showSearchResult with
 * no list, which also refreshes the empty state.
 */
package app.playlist2

import android.text.TextUtils
import android.util.Log
import androidx.fragment.app.z0_2
import androidx.recyclerview.widget.RecyclerView
import app.config.FetchResultCallback
import app.library.DataManager
import app.search.SearchBaseFragment
import app.util2.AppLogger
import dev.android.player.framework.data.model.PlayList
import io.reactivex.rxjava3.internal.functions.Functions as a_2
import io.reactivex.rxjava3.internal.operators.observable.ObservableMap as v_2
import util.disposable.disposableData
import helpers.CountFormatter

class SearchPlayListFragment : SearchBaseFragment() {
    override fun createAdapter(): RecyclerView.Adapter<*> {
        return searchAdapter
    }

    /**
     * Because of take(1), only the first value mapped from the playlists source is used, so a
     * later change to the playlists does not refresh an open search; each new query starts its own
     * subscription, which is handed to disposableData.
     */
    override fun performSearch(query: String) {
        Log.d("SearchPlayListFragment", "onQueryTextChange() called with: query = $query")
        if (!TextUtils.isEmpty(query)) {
            // The pattern built from the query goes, together with this fragment, into the
            // FetchResultCallback that maps the playlists.
            val pattern = CountFormatter.buildPattern(query, true)
            val playlists = DataManager.InstanceHolder.INSTANCE.playlists
            val mapper = FetchResultCallback(pattern, this)
            disposableData(z0_2.d(v_2(playlists, mapper).take(1))
                .subscribe(app.moreactions.PlaylistOrSearchConsumer(this, query, 1), a_2.ON_ERROR_MISSING, a_2.EMPTY_ACTION))
        } else {
            showSearchResult(query, null)
        }
    }

    /**
     * The adapter is created on first access through searchAdapter, which createAdapter also
     * returns, so both refer to one instance.
     */
    private val adapterLazy = lazy { PlaylistAdapter() }
    val searchAdapter: PlaylistAdapter by adapterLazy

    /**
     * Sets the filter text before replacing the items, then refreshes the empty state; a null
     * result is handed to the adapter as it is.
     */
    fun showSearchResult(query: String?, result: List<PlayList>?) {
        searchAdapter.setFilterText(query)
        Log.d("SearchPlayListFragment", "onSearchResult() called with: result = $result")
        searchAdapter.items = result
        updateEmptyState()
    }

    companion object {
        const val INITIAL_POSITION = 0
    }

    override fun onResume() {
        super.onResume()
        AppLogger.logEvent("Search", "Playlist")
    }
}
