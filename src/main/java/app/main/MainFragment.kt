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
import androidx.fragment.app.e0_2
import androidx.viewpager.widget.ViewPager

import app.activity.BaseFragment
import app.home.LibraryFragment
import app.playlist.PlaylistFragment
import app.util2.AppLogger
import app.util2.AppPrefs

import com.google.android.gms.internal.ads.f50
import com.google.android.material.tabs.TabLayout

import dev.android.player.widget.misc.ViewPagerCompat

import java.util.Objects

import musicplayer.mp3player.playmusic.R
import musicplayer.mp3player.playmusic.advertise.full.FullAdManager
import musicplayer.mp3player.playmusic.ui.settings.SettingsActivity

class MainFragment : BaseFragment() {
    var mBinding: f50? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val appCompatActivity = C() as? AppCompatActivity
        appCompatActivity?.setSupportActionBar(mBinding!!.d as Toolbar)
        val appCompatActivity1 = C() as? AppCompatActivity
        appCompatActivity1?.supportActionBar?.p(false)
        val mainPagerAdapter = MainPagerAdapter(childFragmentManager)
        (mBinding!!.e as ViewPagerCompat).adapter = mainPagerAdapter
        // Restore the page that was selected last time
        Objects.requireNonNull(AppPrefs.getInstance(view.context))
        // Defaults to page 0, the library tab, when nothing has been saved yet.
        val mainVpIndex = AppPrefs.prefs.getInt("main_vp_index", 0)
        (mBinding!!.e as ViewPagerCompat).w(mainVpIndex, false)
        (mBinding!!.e as ViewPagerCompat).b(object : ViewPager.i_2 {
            override fun a(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}
            // Runs on every page change: it requests an ad load and stores the page so the next
            // view creation reopens it.
            override fun c(pos: Int) {
                FullAdManager.loadAd(C(), "replenish_pos_v1", null, 4)
                Objects.requireNonNull(AppPrefs.getInstance(view.context))
                val editor = AppPrefs.prefs.edit()
                editor.putInt("main_vp_index", pos)
                editor.apply()
            }
            override fun b(state: Int) {}
        })
        (mBinding!!.c as TabLayout).setupWithViewPager(mBinding!!.e as ViewPagerCompat)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_main, container, false)
        // Tracks which lookup is pending, so the exception names the first view that is absent,
        // checked in the order tabs, toolbar, view pager.
        var missingId = R.id.tabs
        val tabs = b0.c_2.a(view, R.id.tabs) as TabLayout?
        if (tabs != null) {
            missingId = R.id.toolbar
            val toolbar = b0.c_2.a(view, R.id.toolbar) as Toolbar?
            if (toolbar != null) {
                missingId = R.id.view_pager
                val viewPager = b0.c_2.a(view, R.id.view_pager) as ViewPagerCompat?
                if (viewPager != null) {
                    mBinding = f50(view as FrameLayout, tabs, toolbar, viewPager, 3)
                    return mBinding!!.b as FrameLayout
                }
            }
        }
        // Only reached when one of the three views is missing from the layout.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    /**
     * Drops the adapter, action bar and binding so they don't outlive the view; any mBinding!! use
     * after this throws.
     */
    override fun l0() {
        super.l0()
        (mBinding!!.e as ViewPagerCompat).adapter = null
        val appCompatActivity = C() as? AppCompatActivity
        appCompatActivity?.setSupportActionBar(null)
        mBinding = null
    }

    override fun g0(savedInstanceState: Bundle?) {
        super.g0(savedInstanceState)
        R0(true)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_main, menu)
    }

    override fun p0(item: MenuItem): Boolean {
        if (item.itemId == R.id.action_setting) {
            startActivity(Intent(F(), SettingsActivity::class.java))
            AppLogger.logEvent("Setting", "SettingClick")
        }
        // Always returns false, even after handling the settings item.
        return false
    }

    inner class MainPagerAdapter(fmv: FragmentManager?) :
        e0_2(fmv!!, 1) {
        /**
         * Must match the positions handled by d and k.
         */
        override fun c(): Int {
            return 2
        }

        override fun d(position: Int): CharSequence? {
            return when (position) {
                0 -> X(R.string.library)
                1 -> X(R.string.playlist)
                else -> null
            }
        }

        override fun k(position: Int): Fragment {
            // Every position except 1 yields the library page.
            return if (position == 1) PlaylistFragment() else LibraryFragment()
        }
    }
}
