/*
 * Hosts a three-page pager for the queue, now playing and lyrics screens. Around it sit tabs, a
 * toolbar, an ad container and an overlay area. onCreateView inflates the layout and builds
 * `binding`, and initView then wires the toolbar, pager, tabs, starting page and ad. Every later
 * method dereferences `binding` with !!, so each needs a successful onCreateView first. The ad
 * shown in initView is released in onDestroy, and hideOverlay removes an overlay fragment from the
 * child fragment manager that also holds the pager's pages.
 */
package app.nowplaying

import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import app.activity.BaseFragment
import app.library.CallbackAdapter
import app.queue.QueueFragment
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import kotlin.math.min
import lyrics.LyricsFragment
import musicplayer.mp3player.playmusic.R
import nativeads.NativeAdLoader
import viewbinding.NowPlayingContainerBinding
import androidx.viewbinding.ViewBindings

class NowPlayingContainerFragment : BaseFragment() {

    companion object {
        const val DEFAULT_INDEX = 0
    }

    /**
     * Stays null until onCreateView finds every required view.
     */
    var binding: NowPlayingContainerBinding? = null
    /**
     * Cleared by hideOverlay along with hiding the overlay view.
     */
    var overlayShown: Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        // Makes this fragment receive menu callbacks, so the toolbar's home button reaches
        // onOptionsItemSelected.
        setHasOptionsMenu(true)
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_nowplaying_container, container, false)
        // `id` always holds the ID of the latest lookup, so the exception below can name the first
        // view that is missing.
        var id = R.id.ad_container
        val adContainer = ViewBindings.findChildViewById<View>(view, id) as FrameLayout?
        if (adContainer != null) {
            id = R.id.custom_toolbar_container
            val customToolbarContainer = ViewBindings.findChildViewById<View>(view, id) as LinearLayout?
            if (customToolbarContainer != null) {
                id = R.id.overlay
                val overlay = ViewBindings.findChildViewById<View>(view, id) as FrameLayout?
                if (overlay != null) {
                    id = R.id.tabs
                    val tabs = ViewBindings.findChildViewById<View>(view, id) as TabLayout?
                    if (tabs != null) {
                        id = R.id.toolbar
                        val toolbar = ViewBindings.findChildViewById<View>(view, id) as Toolbar?
                        if (toolbar != null) {
                            id = R.id.toolbar_container
                            val toolbarContainer = ViewBindings.findChildViewById<View>(view, id) as RelativeLayout?
                            if (toolbarContainer != null) {
                                id = R.id.viewpager
                                val viewPager = ViewBindings.findChildViewById<View>(view, id) as ViewPager2?
                                if (viewPager != null) {
                                    // The layout's root must be a ConstraintLayout, or this cast
                                    // throws.
                                    val root = view as ConstraintLayout
                                    binding = NowPlayingContainerBinding(
                                        root,
                                        adContainer,
                                        customToolbarContainer,
                                        overlay,
                                        tabs,
                                        toolbar,
                                        toolbarContainer,
                                        viewPager
                                    )
                                    return root
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when one of the lookups returned null; `id` is still that view's ID.
        throw NullPointerException(
            "Missing required view with ID: " + view.resources.getResourceName(id)
        )
    }

    override fun initView(view: View, savedInstanceState: Bundle?) {
        (activity as AppCompatActivity?)?.let {
            // Makes the toolbar the activity's action bar, so its navigation icon sends
            // android.R.id.home to onOptionsItemSelected.
            it.setSupportActionBar(binding!!.toolbar)
        }

        //更改抽屉关闭按钮
        binding!!.toolbar.setNavigationIcon(R.drawable.ic_bottom_close_back)
        val supportActionBar = (activity as AppCompatActivity?)?.supportActionBar
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setTitle("")

        binding!!.viewPager.adapter = TabPagerAdapter(this)
        // With only three pages, a limit of 3 keeps every created page alive, whichever page is
        // current.
        binding!!.viewPager.offscreenPageLimit = 3
        val pagerPageListener = PagerPageListener(this)
        binding!!.viewPager.registerOnPageChangeCallback(pagerPageListener)
        // Keeps the tabs and pages in sync. The text or view of each tab comes from the callback
        // adapter built with this fragment.
        TabLayoutMediator(
            binding!!.tabs, binding!!.viewPager, CallbackAdapter(this, 8)
        ).attach()
        val tabSelectionListener = TabSelectionListener()
        binding!!.tabs.addOnTabSelectedListener(tabSelectionListener)

        // The default of 1 applies only when there are no arguments. With arguments, whatever
        // their getInt returns is used. The value is capped at 2, the last of the three pages.
        val currentIndex: Int = min(
            arguments?.getInt("EXTRA_TAB_INDEX") ?: 1,
            2
        )
        // Passing false jumps straight to the page with no scroll animation.
        binding!!.viewPager.setCurrentItem(currentIndex, false)

        // Ad failures are printed and swallowed, so the rest of the view setup is not affected.
        try {
            NativeAdLoader.instance.showAd(requireActivity(), binding!!.adContainer)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The home button finishes the whole activity. Returning false for any other item lets
        // other handlers process it.
        if (item.itemId == android.R.id.home) {
            activity?.finish()
            return true
        }
        return false
    }

    /**
     * The ad is released before super.onDestroy(). Any exception is logged, so teardown still
     * continues.
     */
    override fun onDestroy() {
        try {
            NativeAdLoader.release(requireActivity())
        } catch (e: Exception) {
            e.printStackTrace()
        }
        super.onDestroy()
    }

    /**
     * 设置歌词Tab的加载状态
     */
    fun setLyricsLoaderEnabled(lyricsLoading: Boolean) {
        // Tab 2 is the lyrics page. Nothing happens if the tab is missing or its custom view is
        // not a CustomTabView.
        val tab = binding!!.tabs.getTabAt(2)
        (tab?.customView as? CustomTabView)?.setLyricsLoader(lyricsLoading)
    }

    fun getCustomToolbarContainer(): LinearLayout {
        // Throws if called before onCreateView has set `binding`.
        return binding!!.customToolbarContainer
    }

    /**
     * The overlay is always hidden here, whatever `show` is. `show` only decides whether onResume() is
     * called on the current page after an overlay fragment tagged "TAG_OVERLAY_FRAGMENT" has been
     * removed. If no such fragment exists, nothing else happens.
     */
    fun hideOverlay(show: Boolean) {
        val fm: FragmentManager = childFragmentManager
        try {
            val fragment = fm.findFragmentByTag("TAG_OVERLAY_FRAGMENT")
            // Hidden and flagged before the fragment lookup result is checked, so both happen even
            // when no overlay fragment exists.
            binding!!.overlay.visibility = View.GONE
            overlayShown = false
            if (fragment != null) {
                fm.beginTransaction().remove(fragment).commit()
                // Also pops the back stack entry named "OverLay" and any entries above it.
                fm.popBackStack("OverLay", FragmentManager.POP_BACK_STACK_INCLUSIVE)

                if (show) {
                    try {
                        // FragmentStateAdapter tags its pages "f" plus the item ID. With
                        // position-based IDs this finds the current page, whichever tab it is,
                        // despite the variable name.
                        val lyricsFragment =
                            childFragmentManager.findFragmentByTag(
                                "f" + binding!!.viewPager.currentItem
                            )
                        lyricsFragment?.onResume()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Uses the host fragment's child fragment manager, so the pages live in the same manager that
     * hideOverlay searches by tag.
     */
    inner class TabPagerAdapter(fragment: Fragment) :
        FragmentStateAdapter(fragment.childFragmentManager, fragment.lifecycle) {

        /**
         * Positions 0, 1 and 2 map to queue, now playing and lyrics. Any other position falls back
         * to now playing. getItemCount() returns 3 to match these positions.
         */
        override fun createFragment(position: Int): Fragment {
            return when (position) {
                0 -> QueueFragment()
                1 -> NowPlayingFragment()
                2 -> LyricsFragment()
                else -> NowPlayingFragment()
            }
        }

        override fun getItemCount(): Int = 3
    }
}
