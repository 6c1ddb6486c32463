/*
 * Provides a shared screen for picking several IndexModel items, with a search field, a select-all
 * header, an index fast-scroll list and a toolbar menu of batch actions. onCreateView inflates
 * fragment_basic_manager, looks up every required child and fails fast with the missing view's
 * name. onViewCreated then sets the top padding by screen shape, wires the listeners and calls
 * onChanged with an empty list before the first loadItems. Subclasses supply the adapter, filter,
 * loading and action hooks, and menu clicks are logged under screenName before being forwarded to
 * those hooks. The binding field is shared by these methods and is only set between onCreateView
 * and onDestroyView.
 */
package app.search3

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.LinearLayoutManager

import com.google.android.gms.internal.ads.bi_2
import com.google.android.gms.internal.ads.wm0
import com.google.android.gms.internal.ads.zd0

import app.activity.BaseFragment
import app.backup.MultiClickListener
import app.views.ViewFinder
import app.directory.DirectoryFragment
import app.util.ScreenUtils
import app.util2.AppLogger

import dev.android.player.framework.data.model.IndexModel
import dev.android.player.widget.index.IndexFastScrollRecyclerView
import dev.android.player.widget.text.EditText

import java.util.function.Predicate

import musicplayer.mp3player.playmusic.R
import musicplayer.mp3player.playmusic.view.SelectedAllHeader

/**
 * Base fragment for picking several indexed items, with search, select-all and batch actions.
 */
abstract class BaseMultiSelectFragment<T : IndexModel> : BaseFragment(),
    BasicManagerAdapter.DataChangeListener<T> {

    companion object {
        const val DEFAULT_ZERO = 0
    }

    /**
     * Set in onCreateView and cleared in onDestroyView; any binding!! use outside that window
     * throws.
     */
    @JvmField
    var binding: zd0? = null

    abstract val adapter: BasicManagerAdapter<T>

    abstract val searchHint: CharSequence

    /**
     * Used as the analytics screen name for the page view in onResume and for every menu event.
     */
    open val screenName: String = "MultiSelect"

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        try {
            // Taller screens get a larger top padding on the content
            val aspectRatio = ScreenUtils.aspectRatio(context)
            // Thresholds are checked from the widest ratio down, and the first match wins. A ratio
            // of 2.1 gets dp_98, 1.8 (above 16/9, about 1.78) gets dp_50, 1.5 (above 4/3, about
            // 1.33) gets dp_30, and 1.2 falls through to dp_20.
            when {
                aspectRatio >= (2 / 1f) -> {
                    val container = binding!!.b as LinearLayout
                    container.setPaddingRelative(
                        container.paddingStart,
                        bi_2.C0(this, R.dimen.dp_98),
                        container.paddingEnd,
                        container.paddingBottom
                    )
                }

                aspectRatio >= (16 / 9f) -> {
                    val container = binding!!.b as LinearLayout
                    container.setPaddingRelative(
                        container.paddingStart,
                        bi_2.C0(this, R.dimen.dp_50),
                        container.paddingEnd,
                        container.paddingBottom
                    )
                }

                aspectRatio >= (4 / 3f) -> {
                    val container = binding!!.b as LinearLayout
                    container.setPaddingRelative(
                        container.paddingStart,
                        bi_2.C0(this, R.dimen.dp_30),
                        container.paddingEnd,
                        container.paddingBottom
                    )
                }

                else -> {
                    val container = binding!!.b as LinearLayout
                    container.setPaddingRelative(
                        container.paddingStart,
                        bi_2.C0(this, R.dimen.dp_20),
                        container.paddingEnd,
                        container.paddingBottom
                    )
                }
            }
        } catch (e: Exception) {
            // Catching the error here stops a failed padding step from blocking the listener setup
            // below.
            e.printStackTrace()
        }
        (binding!!.f as EditText).addTextChangedListener(
            SearchTextWatcher(this)
        )
        (binding!!.h as ImageView).setOnClickListener(
            MultiClickListener(this, 1)
        )
        (binding!!.f as EditText).setOnEditorActionListener(
            SearchEditorActionListener.INSTANCE
        )
        (binding!!.f as EditText).backKeyListener = SearchBackKeyListener(this)
        (binding!!.f as EditText).onFocusChangeListener =
            SearchFocusListener(this)
        (binding!!.d as TextView).text = searchHint
        // Seeds the title, the header state and the menu visibility for zero selections before any
        // data arrives. A subclass override runs instead when one exists; in the base version the
        // empty list unchecks select-all and hides the menu.
        onChanged(emptyList())
        (binding!!.i as SelectedAllHeader).setOnCheckedListener { isChecked ->
            if (isChecked) adapter.refreshData() else adapter.clearData()
        }
        (binding!!.g as IndexFastScrollRecyclerView).layoutManager = LinearLayoutManager(context)
        (binding!!.g as IndexFastScrollRecyclerView).setAdapter(adapter)
        // Runs after the adapter is attached, so the first unfiltered load has a list to fill.
        loadItems(null)
    }

    /**
     * Hide is shown only for DirectoryFragment instances. canRemoveQueue switches between queue
     * removal and the add-to-queue and play entries: true shows remove_queue and hides the other
     * two, and false does the reverse.
     */
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_manager, menu)
        menu.findItem(R.id.action_hide).isVisible = this is DirectoryFragment
        menu.findItem(R.id.action_remove_playlist).isVisible =
            canRemovePlaylist()
        menu.findItem(R.id.action_remove_queue).isVisible = canRemoveQueue()
        menu.findItem(R.id.action_add_queue).isVisible = !canRemoveQueue()
        menu.findItem(R.id.action_play).isVisible = !canRemoveQueue()
    }

    /**
     * Select-all is checked only for a non-empty selection at least as large as
     * adapter.dataCount(). The title is recomputed from result.size on every call, and the menu is
     * requested only while something is selected.
     */
    override fun onChanged(result: List<T>) {
        (binding!!.i as SelectedAllHeader).setSelectedAll(
            result.size >= adapter.dataCount() && result.isNotEmpty()
        )
        val title = wm0.j(
            context, R.plurals.NSelected, result.size
        )
        (binding!!.j as Toolbar).title = title
        setHasOptionsMenu(result.isNotEmpty())
    }

    /**
     * The required children are looked up one by one, and id is updated before each lookup so that
     * a missing view is the one named in the thrown exception. For example, a missing hint_text
     * leaves id at R.id.hint_text. binding is built and the root returned only when all nine
     * lookups succeed.
     */
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(
            R.layout.fragment_basic_manager, container, false
        )
        var id = R.id.container
        val container = ViewFinder.findChildViewById(view, R.id.container) as LinearLayout?
        if (container != null) {
            id = R.id.hint_layout
            val hintLayout = ViewFinder.findChildViewById(
                view, R.id.hint_layout
            ) as LinearLayout?
            if (hintLayout != null) {
                id = R.id.hint_text
                val hintText = ViewFinder.findChildViewById(
                    view, R.id.hint_text
                ) as TextView?
                if (hintText != null) {
                    id = R.id.nothing_found_view
                    val nothingFoundView = ViewFinder.findChildViewById(
                        view, R.id.nothing_found_view
                    ) as NestedScrollView?
                    if (nothingFoundView != null) {
                        id = R.id.query
                        val query = ViewFinder.findChildViewById(
                            view, R.id.query
                        ) as EditText?
                        if (query != null) {
                            id = R.id.recyclerview
                            val recyclerview =
                                ViewFinder.findChildViewById(
                                    view, R.id.recyclerview
                                ) as IndexFastScrollRecyclerView?
                            if (recyclerview != null) {
                                id = R.id.search
                                val search = ViewFinder.findChildViewById(
                                    view, R.id.search
                                ) as ImageView?
                                if (search != null) {
                                    id = R.id.selected_all
                                    val selectedAll =
                                        ViewFinder.findChildViewById(
                                            view, R.id.selected_all
                                        ) as SelectedAllHeader?
                                    if (selectedAll != null) {
                                        id = R.id.toolbar
                                        val toolbar = ViewFinder.findChildViewById(
                                            view, R.id.toolbar
                                        ) as Toolbar?
                                        if (toolbar != null) {
                                            binding = zd0(
                                                view as LinearLayout,
                                                container,
                                                hintLayout,
                                                hintText,
                                                nothingFoundView,
                                                query,
                                                recyclerview,
                                                search,
                                                selectedAll,
                                                toolbar
                                            )
                                            // The toolbar becomes the support action bar only when
                                            // the host is an AppCompatActivity. The follow-up
                                            // calls run only if that activity then reports an
                                            // action bar.
                                            if (activity is AppCompatActivity) {
                                                (activity as AppCompatActivity).setSupportActionBar(
                                                    binding!!.j as Toolbar
                                                )
                                            }
                                            val actionBar =
                                                if (activity is AppCompatActivity) (activity as AppCompatActivity).supportActionBar else null
                                            if (actionBar != null) {
                                                actionBar.n(true)
                                                actionBar.s("")
                                            }
                                            return binding!!.a as LinearLayout
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; the message carries the resource name of the
        // last id attempted.
        throw NullPointerException(
            "Missing required view with ID: ".plus(
                view.resources.getResourceName(id)
            )
        )
    }

    /**
     * Logs a page view under the subclass's screenName each time the fragment resumes.
     */
    override fun onResume() {
        super.onResume()
        AppLogger.logEvent(screenName, "PV")
    }

    /**
     * The menu is requested from creation, and onChanged toggles it again once the view exists.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
    }

    /**
     * Hooks for subclasses -------------------------------------------------------
     */
    open fun canRemovePlaylist(): Boolean = false

    /**
     * Called from onOptionsItemSelected after the AddtoPlaylist event is logged; the open hooks
     * below do nothing unless overridden.
     */
    abstract fun onAddPlaylistAction()

    /**
     * When true, onCreateOptionsMenu shows remove_queue and hides add_queue and play.
     */
    open fun canRemoveQueue(): Boolean = false

    abstract fun onAddQueueAction()

    abstract fun onDeleteAction()

    open fun onHideAction() {}

    abstract fun createFilter(query: String): Predicate<T>?

    abstract fun onPlayAction()

    abstract fun onPlayNextAction()

    open fun onRemovePlaylistAction() {}

    open fun onRemoveQueueAction() {}
    /**
     * onViewCreated calls this with null for the unfiltered first load.
     */
    abstract fun loadItems(predicate: Predicate<T>?)

    /**
     * binding is cleared after super, so no view references outlive the view. Resetting the
     * support action bar stops the activity from pointing at this fragment's toolbar.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
        if (activity is AppCompatActivity) {
            (activity as AppCompatActivity).setSupportActionBar(null)
        }
    }

    /**
     * Each recognised item logs an event under screenName and then calls its hook. Unrecognised
     * ids, including a subclass's own items, reach the empty branch, and false is returned in
     * every case.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.action_add_playlist -> {
                AppLogger.logEvent(screenName, "AddtoPlaylist")
                onAddPlaylistAction()
            }

            R.id.action_add_queue -> {
                AppLogger.logEvent(screenName, "More_Queue")
                onAddQueueAction()
            }

            R.id.action_delete -> {
                AppLogger.logEvent(screenName, "More_Delete")
                onDeleteAction()
            }

            R.id.action_hide -> {
                AppLogger.logEvent(screenName, "More_Hide")
                onHideAction()
            }

            R.id.action_play -> {
                AppLogger.logEvent(screenName, "Play")
                onPlayAction()
            }

            R.id.action_play_next -> {
                AppLogger.logEvent(screenName, "More_Next")
                onPlayNextAction()
            }

            R.id.action_remove_playlist -> {
                AppLogger.logEvent(screenName, "More_RemovePlaylist")
                onRemovePlaylistAction()
            }

            R.id.action_remove_queue -> {
                AppLogger.logEvent(screenName, "More_RemoveQueue")
                onRemoveQueueAction()
            }

            else -> {}
        }
        return false
    }

    /**
     * With an empty result the NestedScrollView is shown and the fast-scroll list hidden,
     * otherwise the reverse; the header gets the same flag through setNothing.
     */
    fun updateEmptyState(result: List<T>) {
        val isEmpty = result.isEmpty()
        (binding!!.e as NestedScrollView).visibility =
            if (isEmpty) View.VISIBLE else View.GONE
        (binding!!.g as IndexFastScrollRecyclerView).visibility =
            if (isEmpty) View.GONE else View.VISIBLE
        (binding!!.i as SelectedAllHeader).setNothing(isEmpty)
    }
}
