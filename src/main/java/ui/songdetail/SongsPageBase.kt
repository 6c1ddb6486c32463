package ui.songdetail

import android.os.Bundle
import android.view.View
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.activity.BaseFragment

/**
 * Base of the Songs page. Its layout's root is a SwipeRefreshLayout: pulling it reloads the songs
 * (loadSongs; the page ends the refresh with onDataLoaded) unless canScrollUp says the list can
 * still scroll up. The page subscribes to its songs once, when its view first exists.
 */
abstract class SongsPageBase : BaseFragment() {
    private var subscribed = false

    abstract fun subscribeSongs()

    abstract fun loadSongs()

    abstract fun canScrollUp(swipeRefreshLayout: SwipeRefreshLayout?, view: View?): Boolean

    // Runs after onViewCreated each time the view is made (the page's onViewCreated calls no super).
    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        (view as? SwipeRefreshLayout)?.let { refresh ->
            refresh.setOnChildScrollUpCallback { parent, child -> canScrollUp(parent, child) }
            refresh.setOnRefreshListener { loadSongs() }
        }
        if (!subscribed) {
            subscribed = true
            subscribeSongs()
        }
    }

    /** New songs are shown: a pull-to-refresh in progress ends. */
    fun onDataLoaded() {
        (view as? SwipeRefreshLayout)?.isRefreshing = false
    }

    /** Whether the page puts its items into the options menu (only while it is shown). */
    @Suppress("DEPRECATION")
    fun R0(show: Boolean) = setHasOptionsMenu(show)
}
