package lyrics

import android.content.Context
import android.widget.Toast
import androidx.fragment.app.Fragment
import musicplayer.mp3player.playmusic.R

/**
 * Told whether the lyrics typed on a lyrics sheet were stored (true) or not (false); says so in a
 * toast. The sheet is closed by then, so the app context is taken when the save starts.
 */
class SearchResultCallback(fragment: Fragment) : (Boolean) -> Unit {
    private val context: Context = fragment.requireContext().applicationContext

    override fun invoke(saved: Boolean) {
        Toast.makeText(context, if (saved) R.string.lyrics_saved else R.string.lyrics_save_failed, Toast.LENGTH_SHORT).show()
    }
}
