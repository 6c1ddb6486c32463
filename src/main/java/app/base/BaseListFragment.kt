package app.base

import android.os.Bundle
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.activity.BaseFragment
import musicplayer.mp3player.playmusic.R

/**
 * A library page whose list sits in a SwipeRefreshLayout (id swipe_refresh): once the page's view
 * is in place it observes its items, and a pull loads them again until finishLoading.
 */
abstract class BaseListFragment : BaseFragment(), SwipeRefreshLayout.OnChildScrollUpCallback,
    SwipeRefreshLayout.OnRefreshListener {

    private var refreshLayout: SwipeRefreshLayout? = null

    // Runs after onViewCreated, which subclasses override without calling up.
    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        refreshLayout = view?.findViewById(R.id.swipe_refresh)
        refreshLayout?.setOnChildScrollUpCallback(this)
        refreshLayout?.setOnRefreshListener(this)
        observeGenres()
    }

    /** Subscribes the page to its items for as long as the page lives. */
    abstract fun observeGenres()

    /** Loads the items once more (a pull on the list). */
    abstract fun loadGenres()

    override fun onRefresh() {
        loadGenres()
    }

    /** Ends the pull's spinner once a load has been shown. */
    fun finishLoading() {
        refreshLayout?.isRefreshing = false
    }

    override fun onDestroyView() {
        super.onDestroyView()
        refreshLayout = null
    }
}
