package app.activity

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import util.disposable.DisposableMap

/**
 * A page that shows media from the library: the subclass builds its view in createContentView
 * and subscribes in loadData, which runs each time the view is created and on refreshData.
 */
abstract class BaseMediaFragment : BaseFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        createContentView(inflater, container, savedInstanceState)

    abstract fun createContentView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View

    // Runs after onViewCreated, which subclasses override without calling up.
    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        loadData()
    }

    /** Subscribes the page to its data, under the fragment in DisposableMap; the subscriptions end with the view. */
    abstract fun loadData()

    /** Ends the page's subscriptions, then subscribes again. */
    fun refreshData() {
        DisposableMap.clear(this)
        loadData()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        DisposableMap.clear(this)
    }

    /** Shows the page's data anew (the page is picked again). */
    open fun reload() {
        refreshData()
    }
}
