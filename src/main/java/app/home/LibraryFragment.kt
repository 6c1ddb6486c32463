/*
 * Shows the library as a tab strip over a pager of six fragment pages, with For You first.
 * onCreateView builds the binding. onViewCreated installs the adapter, restores the page index
 * saved under library_vp_index, registers LibraryPageListener and links the tabs to the pager.
 * onDestroyView detaches the adapter before dropping the binding.
 */
package app.home

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager
import app.activity.BaseFragment
import app.genre.ui.GenresFragment
import app.util2.AppLogger
import app.util2.AppPrefs
import com.google.android.material.tabs.TabLayout
import dev.android.player.widget.misc.ViewPagerCompat
import musicplayer.mp3player.playmusic.R
import musicplayer.mp3player.playmusic.viewbinding.LibraryBinding
import album.ui.AlbumsListFragment
import artist.ui.ArtistsFragment
import app.ui.folder.FoldersFragment
import ui.songdetail.SongDetailsFragment
import androidx.viewbinding.ViewBindings
class LibraryFragment : BaseFragment() {
    private var binding: LibraryBinding? = null

    public override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val viewPager: ViewPager = binding!!.viewpager
        val manager: FragmentManager = childFragmentManager
        // Uses childFragmentManager, so the pages are children of this fragment. The offscreen
        // limit of 6 set below is more than the five neighbours any page can have, so all six
        // pages are created and kept.
        viewPager.setAdapter(LibraryPagerAdapter(manager))
        // Called before AppPrefs.preferences is read with !! on the next line. The index defaults
        // to 0 (For You) when nothing is stored.
        AppPrefs.getInstance(requireContext())
        val index: Int = AppPrefs.preferences!!.getInt("library_vp_index", 0)
        (binding!!.viewpager).setCurrentItem(index, false)
        (binding!!.viewpager).setOffscreenPageLimit(6)
        (binding!!.viewpager).addOnPageChangeListener(LibraryPageListener(this))
        // Tab titles come from the adapter's getPageTitle().
        val tabLayout: TabLayout = binding!!.tabs
        // Must run after setAdapter: the tab strip builds one tab per adapter page and selects the
        // pager's current item, which was restored above.
        tabLayout.setupWithViewPager(binding!!.viewpager)
    }

    public override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Same lookup pattern as ForYouFragment: missingId tracks the current lookup so the
        // exception names the first absent view, and the root must be a LinearLayout.
        val inflate: View = inflater.inflate(R.layout.fragment_library, container, false)
        var missingId: Int = R.id.tabs
        var findViewById: View? = ViewBindings.findChildViewById(inflate, R.id.tabs)
        if (findViewById != null) {
            val tabLayout = findViewById as TabLayout
            missingId = R.id.viewpager
            findViewById = ViewBindings.findChildViewById(inflate, R.id.viewpager)
            if (findViewById != null) {
                val viewPagerCompat = findViewById as ViewPagerCompat
                val linearLayout = inflate as LinearLayout
                binding = LibraryBinding(linearLayout, tabLayout, viewPagerCompat)
                return binding!!.root as LinearLayout
            }
        }
        val string = "Missing required view with ID: "
        val resourceName = inflate.resources.getResourceName(missingId)
        throw java.lang.NullPointerException(string + resourceName)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Runs while binding is still set, because the next line clears it.
        binding!!.viewpager.setAdapter(null)
        binding = null
    }

    override fun onResume() {
        super.onResume()
        AppLogger.logPageView("Library")
    }

    /**
     * Supplies the six pages. getCount() must stay equal to the number of cases in getItem() and getPageTitle().
     */
    private inner class LibraryPagerAdapter(manager: FragmentManager) :
        FragmentPagerAdapter(manager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
        /**
         * Positions 0–4 map one to one; 5 and any other index give GenresFragment. With
         * BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, pages other than the current one are held below
         * the resumed state, so their onResume runs only when they become current.
         */
        override fun getItem(i: Int): Fragment {
            return when (i) {
                0 -> ForYouFragment()
                1 -> SongDetailsFragment()
                2 -> FoldersFragment()
                3 -> AlbumsListFragment()
                4 -> ArtistsFragment()
                else -> GenresFragment()
            }
        }

        override fun getCount(): Int {
            return 6
        }

        /**
         * Indices outside 0–5 give null, which leaves the tab without a title.
         */
        override fun getPageTitle(i: Int): CharSequence? {
            return when (i) {
                0 -> getString(R.string.diet_for_you)
                1 -> getString(R.string.songs)
                2 -> getString(R.string.folders)
                3 -> getString(R.string.albums)
                4 -> getString(R.string.artists)
                5 -> getString(R.string.genres)
                else -> null
            }
        }
    }

    companion object {
        const val DEFAULT_POSITION: Int = 0
    }
}
