package app.search

import androidx.fragment.app.Fragment
import dev.android.player.widget.misc.ViewPagerCompat

/**
 * Written from its one caller (SearchBaseFragment's "search on YouTube" action, which turns this
 * host's pager, binding.C, to page 1). Nothing creates it yet: SearchActivity holds the result
 * pages itself (the YouTube page last), and that action turns SearchActivity's pager instead.
 */
class SearchPagerFragment : Fragment() {
    var binding: Binding? = null

    class Binding(@JvmField val C: ViewPagerCompat)
}
