package app.activity

import android.os.Bundle
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

/**
 * Base of the library list pages whose root view is a SwipeRefreshLayout: once the view exists the
 * list is loaded and kept up to date (loadAlbums, once per fragment); a pull reloads it
 * (reloadAlbums), and showContent ends the pull once the items are shown.
 */
abstract class ListFragment : BaseFragment(), SwipeRefreshLayout.OnChildScrollUpCallback {

    private var loaded = false

    abstract fun loadAlbums()

    abstract fun reloadAlbums()

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        (view as? SwipeRefreshLayout)?.let {
            it.setOnChildScrollUpCallback(this)
            it.setOnRefreshListener { reloadAlbums() }
        }
        if (!loaded) {
            loaded = true
            loadAlbums()
        }
    }

    fun showContent() {
        (view as? SwipeRefreshLayout)?.isRefreshing = false
    }
}
