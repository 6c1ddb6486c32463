/*
 * Album tab of the search screen: a non-empty query filters all albums through a query pattern,
 * sorts them, and hands one result to SearchResultConsumer, while an empty query skips the data
 * source. showSearchResult fills the adapter and refreshes the empty state.
 */
package app.ui.search

import android.text.TextUtils
import android.util.Log
import androidx.fragment.app.z0_2
import androidx.recyclerview.widget.RecyclerView
import app.library.DataManager
import app.listeners.SearchResultConsumer
import app.search.SearchBaseFragment
import app.events.ResultDispatcher
import app.events.SortFunction
import app.util2.AppLogger
import helpers.CountFormatter
import dev.android.player.framework.data.model.Album
import io.reactivex.rxjava3.internal.functions.Functions as ErrorHandlers
import io.reactivex.rxjava3.internal.operators.observable.ObservableMap as MappedSource
import util.disposable.DisposableMap

class SearchAlbumFragment : SearchBaseFragment() {

    companion object {
        const val INITIAL_STATE = 0
    }

    /**
     * Creates the adapter on first read of adapter or createAdapter and returns the same instance
     * afterwards.
     */
    val adapterHolder = lazy { AlbumAdapter() }

    override fun createAdapter(): RecyclerView.Adapter<*> = adapter

    override fun performSearch(query: String) {
        Log.d("SearchAlbumFragment", "onQueryTextChange() called with: query = $query")

        if (!TextUtils.isEmpty(query)) {
            // The pattern is passed to ResultDispatcher, whose mapping runs on the album list
            // before the default sort is applied.
            val pattern = CountFormatter.buildPattern(query, true)
            // The subscription is stored in DisposableMap keyed by this fragment; take(1) ends the
            // stream after the first sorted list, so later emissions from the source are not
            // delivered.
            DisposableMap.addDisposable(
                this,
                z0_2.d(
                    MappedSource<List<Album>, List<Album>>(
                        MappedSource(DataManager.InstanceHolder.INSTANCE.getAlbums(),
                            ResultDispatcher(pattern, 9) as io.reactivex.rxjava3.functions.Function<List<Album>, List<Album>>),
                        SortFunction.sortAlbumsDefault as io.reactivex.rxjava3.functions.Function<List<Album>, List<Album>>
                    ).take(1)
                ).subscribe(
                    SearchResultConsumer(this, query),
                    ErrorHandlers.ON_ERROR_MISSING,
                    ErrorHandlers.EMPTY_ACTION
                )
            )
        } else {
            // An empty query passes a null result straight to showSearchResult without touching
            // the data source.
            showSearchResult(query, null)
        }
    }

    fun showSearchResult(query: String, result: List<Album>?) {
        Log.d("SearchAlbumFragment", "onSearchResult() called with: result = $result")
        // The query and a fixed "name" sort are set on the adapter before the items are replaced.
        adapter.query = query
        adapter.sortBy = "name"
        adapter.setItems(result)
        updateEmptyState()
    }

    override val adapter: AlbumAdapter
        get() = adapterHolder.value

    override fun onResume() {
        super.onResume()
        // Logs a Search / Albums event every time the fragment resumes.
        AppLogger.logEvent("Search", "Albums")
    }
}
