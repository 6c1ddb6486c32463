package app.ui.search2

import android.text.TextUtils
import androidx.fragment.app.z0_2
import androidx.recyclerview.widget.RecyclerView
import app.library.DataManager
import app.search.SearchBaseFragment
import app.search3.FilterPredicate
import dev.android.player.framework.data.model.Song
import java.util.function.Predicate
import io.reactivex.rxjava3.internal.functions.Functions as ErrorHandlers
import util.disposable.disposableData

/**
 * The songs result page (written from its callers): lists the songs whose title or artist the query
 * finds, with the matches highlighted by SongSearchAdapter; a tap plays them from that song on.
 */
class SearchFragment : SearchBaseFragment() {
    private val songAdapter by lazy { SongSearchAdapter() }

    override fun createAdapter(): RecyclerView.Adapter<*> = songAdapter

    override fun performSearch(query: String) {
        // An empty query never touches the songs source and clears the list instead.
        if (!TextUtils.isEmpty(query)) {
            disposableData(z0_2.d(DataManager.InstanceHolder.INSTANCE.filterSongs(FilterPredicate(query, 0) as Predicate<Song>).take(1))
                .subscribe(SearchResultConsumer(this, query), ErrorHandlers.ON_ERROR_MISSING, ErrorHandlers.EMPTY_ACTION))
        } else {
            showResults(query, null)
        }
    }

    fun showResults(query: String, result: List<Song>?) {
        songAdapter.setFilterText(query)
        songAdapter.setItems(result)
        updateEmptyState()
    }

    companion object {
        @JvmField
        val DEFAULT_VALUE = 0
    }
}
