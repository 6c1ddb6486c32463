/*
 * Base for search result pages: subclasses supply the adapter and the search action, and this
 * class builds the list, an empty-state view and a loading view and switches between them.
 * onCreateView must run first, because initView and the state methods read binding through !!, and
 * onDestroyView sets it back to null. initView shows the loading view and subscribes to the
 * debounced search stream. updateEmptyState then shows either the empty view or the list, based on
 * the adapter's data count.
 */
package app.search

import app.events.TaskCallback
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import adapter.BaseListAdapter
import androidx.fragment.app.z0_2
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.RecyclerView
import app.activity.BaseFragment
import app.background.ViewPair
import app.player.tasks.RecyclerHelper
import app.ui.LoadingView
import app.util2.AppLogger
import com.google.android.gms.internal.ads.wk1
import dev.android.player.widget.index.IndexFastScrollRecyclerView
import dev.android.player.widget.misc.ViewPagerCompat
import io.reactivex.rxjava3.internal.functions.Functions as ErrorHandlers
import musicplayer.mp3player.playmusic.R
import musicplayer.mp3player.playmusic.ui.scan.ScanMusicActivity
import musicplayer.mp3player.playmusic.ui.search.SearchActivity
import util.disposable.DisposableMap

abstract class SearchBaseFragment : BaseFragment() {
    /**
     * Holds the root frame and the fast-scroll list; it is set in onCreateView and is null after
     * onDestroyView.
     */
    var binding: ViewPair? = null
    var emptyView: View? = null
    var placeholder: LoadingView? = null
    /**
     * Built by createAdapter on first read, then reused for the fragment's life.
     */
    open val adapter: RecyclerView.Adapter<*> by lazy { createAdapter() }
    var query:String = ""

    abstract fun createAdapter(): RecyclerView.Adapter<*>


    abstract fun performSearch(query: String)

    override fun initView(view: View, savedInstanceState: Bundle?) {
        (binding!!.second as IndexFastScrollRecyclerView).adapter = adapter
        // The builder gets the no-results image, the nothing-found text and two buttons wired to
        // onScanClick and onSearchYoutubeClick; the result of its b() call becomes emptyView.
        val builder = wk1(view.context)
        builder.d(R.mipmap.ic_no_search_results)
        builder.c(R.string.nothing_found)
        builder.a(R.drawable.ic_empty_icon_scan_music, R.string.scan_library, this::onScanClick)
        builder.a(R.drawable.ic_empty_icon_search, R.string.search_on_youtube, this::onSearchYoutubeClick)
        emptyView = builder.b()
        placeholder = LoadingView(view.context)
        val recyclerView = binding!!.second as IndexFastScrollRecyclerView
        recyclerView.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                // Removes itself first, so the state views are laid out only once, after the
                // list's first layout pass.
                recyclerView.viewTreeObserver.removeOnGlobalLayoutListener(this)
                RecyclerHelper.layoutStateViews(binding!!.second as IndexFastScrollRecyclerView, emptyView, placeholder)
            }
        })
        showLoading()
        // Stored in DisposableMap under this fragment, with results handed to TaskCallback.
        DisposableMap.add(
            this,
            z0_2.d(SearchDebouncer.getDebouncedSearch())
                .subscribe(TaskCallback(this, 12), ErrorHandlers.ON_ERROR_MISSING, ErrorHandlers.EMPTY_ACTION)
        )
    }

    private fun onScanClick(view: View) {
        startActivity(Intent(view.context, ScanMusicActivity::class.java))
        AppLogger.logEvent("Search", "Failed_Scan")
    }

    /**
     * Switches the parent pager to page 1, or SearchActivity's pager to its last (YouTube) page,
     * without animation.
     */
    private fun onSearchYoutubeClick(view: View) {
        (parentFragment as? SearchPagerFragment)?.let {
            (it.binding!!.C as ViewPagerCompat).setCurrentItem(1, false)
        }
        ((activity as? SearchActivity)?.binding?.viewpager as? ViewPagerCompat)?.let { it.setCurrentItem(it.adapter!!.count - 1, false) }
        AppLogger.logEvent("Search", "Failed_Youtube")
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_search_base, container, false).also {
            val recyclerview = it.findViewById<IndexFastScrollRecyclerView>(R.id.recyclerview)
                ?: throw NullPointerException("Missing required view with ID: ${it.resources.getResourceName(R.id.recyclerview)}")
            binding = ViewPair(it as FrameLayout, recyclerview)
        }
    }

    fun showLoading() {
        (binding!!.second as IndexFastScrollRecyclerView).visibility = View.INVISIBLE
        emptyView?.visibility = View.GONE
        placeholder?.visibility = View.VISIBLE
    }

    fun updateEmptyState() {
        val isEmpty = when (val adapter = adapter) {
            is BaseListAdapter<*> -> adapter.getDataCount() == 0
            is ConcatAdapter -> (0 until adapter.adapters.size).sumOf {
                val temp = (adapter as ConcatAdapter).adapters[it] as RecyclerView.Adapter<*>
                if (temp is BaseListAdapter<*>) temp.getDataCount() else temp.itemCount
            } == 0
            else -> adapter.itemCount == 0
        }

        if (isEmpty) {
            emptyView?.visibility = View.VISIBLE
            placeholder?.visibility = View.GONE
            (binding!!.second as IndexFastScrollRecyclerView).visibility = View.INVISIBLE
        } else {
            emptyView?.visibility = View.GONE
            placeholder?.visibility = View.GONE
            (binding!!.second as IndexFastScrollRecyclerView).visibility = View.VISIBLE
        }

        // Logs only while attached and with a non-empty query, so a state change under the empty
        // starting query is not logged.
        if (isAdded && !TextUtils.isEmpty(query)) {
            AppLogger.logEvent("Search", "Search_Done")
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    companion object {
        @JvmField
        val DEFAULT_INT = 0
    }
}
