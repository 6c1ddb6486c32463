package lyrics

import androidx.fragment.app.Fragment

/**
 * The lyrics search page the lyrics page opens over Now Playing (its "song" argument is the song
 * to search for). Written from its callers only: its search page is not in the tree yet, so it
 * shows nothing.
 */
class LyricsSearchFragment : Fragment()
