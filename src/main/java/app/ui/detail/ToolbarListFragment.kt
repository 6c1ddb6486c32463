/*
 * Base screen with a toolbar above a fast-scroll list. onCreateView checks the header container,
 * the recycler view and the toolbar, stores them in the za0 held in binding, installs the toolbar
 * as the support action bar and moves it below the status bar. The other members are hooks and
 * thin wrappers: initView forwards to f1, handleBackPressed to c1 and onResume to t0, so
 * subclasses override those instead. binding exists only from onCreateView until onDestroyView,
 * and every accessor uses binding!!.
 */
package app.ui.detail

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.google.android.gms.internal.ads.za0
import dev.android.player.widget.index.IndexFastScrollRecyclerView
import app.activity.BaseFragment
import musicplayer.mp3player.playmusic.R
import screen.StatusBarUtils

open class ToolbarListFragment : BaseFragment() {

    var binding: za0? = null


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Required for onCreateOptionsMenu to run; R0 can switch this later.
        setHasOptionsMenu(true)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        // When hasSearchMenu returns false, the menu stays empty.
        if(hasSearchMenu())
        inflater.inflate(R.menu.menu_search, menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Returning false consumes nothing here, so every selection, including home-as-up, passes
        // on to other handlers.
        return false
    }
    val recyclerView : RecyclerView get() = binding!!.C as IndexFastScrollRecyclerView

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(
            R.layout.fragment_base_toolbar_list,
            container,
            false
        )
        // Each required view is looked up in turn; the id of the first missing one is reported.
        var missingId = R.id.fixed_header_container
        val headerContainer = ViewBindings.findChildViewById<FrameLayout>(view, R.id.fixed_header_container)
        if (headerContainer != null) {
            missingId = R.id.recyclerview
            val recyclerview = ViewBindings.findChildViewById<IndexFastScrollRecyclerView>(view, R.id.recyclerview)
            if (recyclerview != null) {
                missingId = R.id.toolbar
                val toolbar = ViewBindings.findChildViewById<Toolbar>(view, R.id.toolbar)
                if (toolbar != null) {
                    // The cast requires a LinearLayout root, or it throws before binding is set.
                    binding = za0(view as LinearLayout, headerContainer, recyclerview, toolbar, 4)

                    (activity as? AppCompatActivity)?.let {
                        it.setSupportActionBar(binding!!.D as Toolbar)
                        val supportActionBar = it.supportActionBar
                        supportActionBar?.setDisplayHomeAsUpEnabled(true)
                        // An empty title keeps the action bar from showing the activity label
                        // until setToolbarTitle or setToolbarTitleRes runs.
                        supportActionBar?.setTitle("")
                    }


                    val toolbarParams =    toolbar.layoutParams as ViewGroup.MarginLayoutParams
                    val topMarginNow = toolbarParams.topMargin
                   // Adds the status bar height to the margin from the XML instead of replacing
                   // it: 8px plus a 24px status bar gives 32px. Each onCreateView inflates fresh
                   // params, so the offset does not build up across view recreations.
                   toolbarParams.topMargin = topMarginNow +  StatusBarUtils.getStatusBarHeight(context)
                    toolbar.layoutParams = toolbarParams

                    return binding!!.B as LinearLayout
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    fun setRecyclerAdapter(adapter : RecyclerView.Adapter<*>) {
        (binding!!.C as IndexFastScrollRecyclerView).adapter = adapter
    }

    fun setToolbarTitleRes(title : Int ) { (binding!!.D as Toolbar).setTitle(title)}
    /**
     * A null title becomes an empty string, which clears the toolbar text.
     */
    fun setToolbarTitle(title : String? ) { (binding!!.D as Toolbar).title= title ?: ""}

    /** Whether the options menu holds the search item (PlaylistManagerFragment: no). */
    open fun hasSearchMenu() = true

    /** Screen set-up once the view exists. */
    open fun f1(view: View, savedInstanceState: Bundle?) {}

    /**
     * The base lifecycle calls initView, and it is routed to f1, which does nothing unless a
     * subclass overrides it.
     */
    override fun initView(view: View, savedInstanceState: Bundle?) = f1(view, savedInstanceState)

    /** A back press while navigation is held (see g1); by default it leaves the screen. */
    open fun c1() = super.handleBackPressed()

    /**
     * Every back press goes through c1, so subclasses change back handling by overriding c1.
     */
    override fun handleBackPressed() = c1()

    /** Holds back presses for c1 while enabled. */
    fun g1(enabled: Boolean) = setNavigationEnabled(enabled)

    @Suppress("DEPRECATION")
    fun R0(show: Boolean) = setHasOptionsMenu(show)

    /**
     * requireActivity throws IllegalStateException when the fragment is not attached.
     */
    fun H0() = requireActivity()

    /**
     * Returns the nullable context; it is null when the fragment is detached.
     */
    fun C() = context

    /**
     * Same result as C.
     */
    fun F() = context

    /** The screen is shown again (onResume). */
    open fun t0() {}

    override fun onResume() {
        super.onResume()
        // Runs after the base onResume, on every resume and not only the first.
        t0()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        (activity as? AppCompatActivity)?.setSupportActionBar(null)
        binding = null
    }



}
