package app.activity

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

/**
 * Base of a library page that can be pulled to refresh: the page's own view (createView) sits in a
 * SwipeRefreshLayout. A pull reloads the page (loadFolders) unless canChildScrollUp says its list
 * can still scroll up; the page subscribes to its data once (subscribeFolders), when its view
 * first exists; updateEmptyState, called once new data is shown, ends a refresh in progress.
 */
abstract class BaseSwipeFragment : BaseFragment() {
    private var refreshLayout: SwipeRefreshLayout? = null
    private var subscribed = false

    abstract fun createView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View

    abstract fun loadFolders()

    abstract fun subscribeFolders()

    abstract fun canChildScrollUp(swipeRefreshLayout: SwipeRefreshLayout, target: View): Boolean

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val refresh = SwipeRefreshLayout(inflater.context)
        refresh.addView(createView(inflater, refresh, savedInstanceState))
        refresh.setOnChildScrollUpCallback { parent, child -> child != null && canChildScrollUp(parent, child) }
        refresh.setOnRefreshListener { loadFolders() }
        refreshLayout = refresh
        return refresh
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (!subscribed) {
            subscribed = true
            subscribeFolders()
        }
    }

    fun updateEmptyState() {
        refreshLayout?.isRefreshing = false
    }

    override fun onDestroyView() {
        super.onDestroyView()
        refreshLayout = null
    }
}
