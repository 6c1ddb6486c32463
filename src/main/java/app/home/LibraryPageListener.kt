package app.home

import androidx.viewpager.widget.ViewPager
import app.util2.AppPrefs

/** Stores the Library page the user turns to (library_vp_index), so the next visit reopens it. */
class LibraryPageListener(private val fragment: LibraryFragment) : ViewPager.SimpleOnPageChangeListener() {
    override fun onPageSelected(position: Int) {
        AppPrefs.getInstance(fragment.requireContext())
        AppPrefs.preferences.edit().putInt("library_vp_index", position).apply()
    }
}
