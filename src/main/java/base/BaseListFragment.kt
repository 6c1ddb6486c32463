package base

import android.os.Bundle
import android.view.View
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.activity.BaseFragment

/**
 * Base of the artist list page, whose root view is a SwipeRefreshLayout: once the view exists the
 * artists are loaded and kept up to date (loadArtists, once per fragment); a pull reloads them
 * (refreshArtists), and stopRefreshing ends the pull.
 */
abstract class BaseListFragment : BaseFragment(), SwipeRefreshLayout.OnChildScrollUpCallback {

    private var loaded = false

    abstract fun loadArtists()

    abstract fun refreshArtists()

    /** Whether the list can still scroll up, so a pull scrolls it rather than refreshing. */
    abstract fun canScrollUp(refreshLayout: SwipeRefreshLayout, target: View): Boolean

    override fun canChildScrollUp(parent: SwipeRefreshLayout, child: View?): Boolean = canScrollUp(parent, child ?: parent)

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        (view as? SwipeRefreshLayout)?.let {
            it.setOnChildScrollUpCallback(this)
            it.setOnRefreshListener { refreshArtists() }
        }
        if (!loaded) {
            loaded = true
            loadArtists()
        }
    }

    fun stopRefreshing() {
        (view as? SwipeRefreshLayout)?.isRefreshing = false
    }
}
