package app.activity

import android.os.Bundle
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

/**
 * Base of a list page whose root view may be a SwipeRefreshLayout: once the view exists the list
 * is loaded and kept up to date (loadData, once per fragment); a pull reloads it (refreshData),
 * and onListUpdated ends the pull.
 */
abstract class BaseListFragment : BaseFragment() {

    private var loaded = false

    abstract fun loadData()

    abstract fun refreshData()

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        (view as? SwipeRefreshLayout)?.setOnRefreshListener { refreshData() }
        if (!loaded) {
            loaded = true
            loadData()
        }
    }

    /** The list was shown again: a pull in progress is over. */
    fun onListUpdated() {
        (view as? SwipeRefreshLayout)?.isRefreshing = false
    }
}
