/*
 * Runs artist searches and shows the results in one ArtistAdapter. A non-empty query builds a
 * pattern and streams the artist list from DataManager through an identity map and then a
 * ResultRouter step. Only the first emission is taken and handed, with the query, to a
 * QueryResultConsumer. The subscription is registered with DisposableMap under this fragment. An
 * empty query skips the stream and passes a null list straight to onSearchResult2.
 */
package app.artists

import android.text.TextUtils
import android.util.Log
import androidx.fragment.app.z0_2
import androidx.recyclerview.widget.RecyclerView
import helpers.CountFormatter
import io.reactivex.rxjava3.internal.functions.Functions as ErrorHandlers
import dev.android.player.framework.data.model.Artist
import app.search.SearchBaseFragment
import util.disposable.DisposableMap
import app.library.DataManager
import app.library.ResultRouter
import io.reactivex.rxjava3.internal.operators.observable.ObservableMap as MapOperator
import app.util2.AppLogger

class SearchArtistFragment : SearchBaseFragment() {
    companion object {
        const val RESULT_SPACE = 0
    }

    /**
     * Created on first access, so createAdapter and every later search share this one instance.
     */
    private val artistAdapter by lazy { ArtistAdapter() }

    fun getAdapter(): ArtistAdapter {
        return artistAdapter
    }

    override fun createAdapter(): RecyclerView.Adapter<*> {
        return getAdapter()
    }

    override fun performSearch(str: String) {
        Log.d("SearchArtistFragment", "onQueryTextChange() called with: query = $str")
        if (!TextUtils.isEmpty(str)) {
            val pinyinMap = CountFormatter.buildPattern(str, true)
            DisposableMap.addDisposable(this, z0_2.d(
                MapOperator(
                    MapOperator(
                        DataManager.InstanceHolder.INSTANCE.artists,
                        ErrorHandlers.identity()
                    ),
                    ResultRouter(
                        pinyinMap,
                        6
                    )
                ).take(1)
            ).subscribe(
                QueryResultConsumer(
                    this, str
                ),
                ErrorHandlers.ON_ERROR_MISSING,
                ErrorHandlers.EMPTY_ACTION
            ))
        } else {
            onSearchResult2(str, null)
        }
    }

    /**
     * Applies a result: the query becomes the filter text and the sort key is set before the
     * items, then the empty state is refreshed; the list is null for an empty query.
     */
    fun onSearchResult2(str: String?, list: List<Artist>?) {
        Log.d("SearchArtistFragment", "onSearchResult() called with: result = $list")
        getAdapter().setFilterText(str)
        getAdapter().sortKey = "name"
        getAdapter().setItems(list)
        updateEmptyState()
    }

    override fun onPause() {
        super.onPause()
        AppLogger.logEvent("Search", "Artists")
    }
}
