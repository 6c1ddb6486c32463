package musicplayer.mp3player.playmusic.ui.search

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import app.artists.SearchArtistFragment
import app.click.OptionClickListener
import app.playlist2.SearchPlayListFragment
import app.search.SearchYoutubeFragment
import app.search2.SearchAllFragment
import app.ui.search.SearchAlbumFragment
import app.ui.search2.SearchFragment
import dev.android.player.widget.misc.ViewPagerCompat
import app.search.SearchDebouncer
import app.search.SearchEditorActionListener
import musicplayer.mp3player.playmusic.R
import ui.async.SectionsUpdater
import viewbinding.SearchBinding

/**
 * The search screen: every edit of the query goes to SearchDebouncer, whose 300 ms stream the
 * result pages follow. The icon shows search while the query is empty and clears it otherwise.
 */
class SearchActivity : AppCompatActivity() {
    lateinit var binding: SearchBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = SearchBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.searchInput.setOnEditorActionListener(SearchEditorActionListener.INSTANCE)
        binding.searchInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                val query = s?.toString()?.trim() ?: ""
                binding.viewpager.visibility = if (query.isEmpty()) View.INVISIBLE else View.VISIBLE
                binding.searchIcon.setImageResource(if (query.isEmpty()) R.drawable.ic_search_grey else R.drawable.ic_search_close)
                SearchDebouncer.searchSubject.onNext(query)
            }
        })
        binding.searchIcon.setOnClickListener(OptionClickListener(this, 2))
        // The result pages, all kept alive: each follows the query stream from its creation on.
        val pages = listOf(::SearchAllFragment, ::SearchFragment, ::SearchAlbumFragment, ::SearchArtistFragment, ::SearchPlayListFragment, ::SearchYoutubeFragment)
        val pager = binding.viewpager as ViewPagerCompat
        pager.offscreenPageLimit = pages.size
        pager.adapter = object : FragmentPagerAdapter(supportFragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            override fun getItem(position: Int): Fragment = pages[position]()
            override fun getCount() = pages.size
        }
        // The keyboard opens once the field is laid out.
        binding.searchInput.post(SectionsUpdater(this, 1))
    }

    companion object {
        const val INIT_MARKER = 0
        const val DEFAULT_STATE = 0
        const val value = 0
    }
}
