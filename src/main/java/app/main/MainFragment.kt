/*
 * Hosts a two-page swipeable screen with tabs, a toolbar used as the activity's action bar, and an
 * options menu that opens settings. onCreateView builds the binding by hand, onViewCreated wires
 * the pager, tabs and toolbar through it, and onDestroyView releases them, so every binding use
 * must fall between those two calls. The selected page index is kept in shared preferences under
 * one key. It is written on each page change and read back to restore the page when the view is
 * recreated.
 */
package app.main

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewbinding.ViewBindings
import androidx.viewpager.widget.ViewPager

import app.activity.BaseFragment
import app.home.LibraryFragment
import app.playlist.PlaylistFragment
import app.util2.AppLogger
import app.util2.AppPrefs

import viewbinding.FragmentMainBinding
import com.google.android.material.tabs.TabLayout

import dev.android.player.widget.misc.ViewPagerCompat

import java.util.Objects

import musicplayer.mp3player.playmusic.R
import musicplayer.mp3player.playmusic.advertise.full.FullAdManager
import musicplayer.mp3player.playmusic.ui.settings.SettingsActivity

class MainFragment : BaseFragment() {
    /**
     * Set in onCreateView and cleared in onDestroyView; the non-null assertions elsewhere assume
     * the view currently exists.
     */
    var mBinding: FragmentMainBinding? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val appCompatActivity = activity as? AppCompatActivity
        appCompatActivity?.setSupportActionBar(mBinding!!.toolbar)
        val appCompatActivity1 = activity as? AppCompatActivity
        appCompatActivity1?.supportActionBar?.setDisplayShowTitleEnabled(false)
        // The child fragment manager ties the page fragments to this fragment's lifecycle rather
        // than the activity's.
        val mainPagerAdapter = MainPagerAdapter(childFragmentManager)
        mBinding!!.viewPager.adapter = mainPagerAdapter
        // Restore the page that was selected last time
        Objects.requireNonNull(AppPrefs.getInstance(view.context))
        // Falls back to 0, the library page, when no index has been stored yet.
        val mainVpIndex = AppPrefs.preferences.getInt("main_vp_index", 0)
        // Passing false jumps without a scroll animation. This runs before the listener is added,
        // so restoring the page neither shows the ad nor writes the index again.
        mBinding!!.viewPager.setCurrentItem(mainVpIndex, false)
        mBinding!!.viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}
            override fun onPageSelected(pos: Int) {
                // Runs on every page selection, whether from a swipe or a tab tap, before the new
                // index is stored.
                FullAdManager.show(activity, "replenish_pos_v1", null)
                Objects.requireNonNull(AppPrefs.getInstance(view.context))
                val editor = AppPrefs.preferences.edit()
                editor.putInt("main_vp_index", pos)
                // apply writes in the background, so page changes do not block the UI thread.
                editor.apply()
            }
            override fun onPageScrollStateChanged(state: Int) {}
        })
        // Tab labels come from getPageTitle, and tapping a tab moves the pager.
        mBinding!!.tabs.setupWithViewPager(mBinding!!.viewPager)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_main, container, false)
        // missingId tracks the view being looked up, so the exception names the first one absent;
        // e.g. with tabs and toolbar present but no pager, it reports view_pager.
        var missingId = R.id.tabs
        val tabs = ViewBindings.findChildViewById<TabLayout>(view, R.id.tabs)
        if (tabs != null) {
            missingId = R.id.toolbar
            val toolbar = ViewBindings.findChildViewById<Toolbar>(view, R.id.toolbar)
            if (toolbar != null) {
                missingId = R.id.view_pager
                val viewPager = ViewBindings.findChildViewById<ViewPagerCompat>(view, R.id.view_pager)
                if (viewPager != null) {
                    // The layout root is cast to FrameLayout, so it must be one.
                    mBinding = FragmentMainBinding(view as FrameLayout, tabs, toolbar, viewPager)
                    return mBinding!!.root
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Detaching the adapter and the action bar before dropping the binding keeps the pager and
        // the activity from holding this view's pages and toolbar.
        mBinding!!.viewPager.adapter = null
        val appCompatActivity = activity as? AppCompatActivity
        appCompatActivity?.setSupportActionBar(null)
        mBinding = null
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without this, onCreateOptionsMenu and onOptionsItemSelected are not called for this
        // fragment.
        setHasOptionsMenu(true)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_main, menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.action_setting) {
            startActivity(Intent(requireContext(), SettingsActivity::class.java))
            AppLogger.logEvent("Setting", "SettingClick")
            return true
        }
        // Returning false leaves other menu items to the remaining handlers.
        return false
    }

    /**
     * With this behavior only the visible page is resumed; other pages are held at most in the
     * started state.
     */
    inner class MainPagerAdapter(fmv: FragmentManager?) :
        FragmentPagerAdapter(fmv!!, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
        /**
         * Must match the positions handled by getPageTitle and getItem.
         */
        override fun getCount(): Int {
            return 2
        }

        override fun getPageTitle(position: Int): CharSequence? {
            return when (position) {
                0 -> getString(R.string.library)
                1 -> getString(R.string.playlist)
                else -> null
            }
        }

        override fun getItem(position: Int): Fragment {
            // Any position other than 1 yields the library page, which covers position 0.
            return if (position == 1) PlaylistFragment() else LibraryFragment()
        }
    }
}
