package lyrics

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.fragment.app.DialogFragment
import app.sleeptimer.ClickDispatcher2
import dev.android.player.framework.data.model.Song
import musicplayer.mp3player.playmusic.R
import viewbinding.LyricsInputBinding

/**
 * The sheet over the lyrics search page where the lyrics of the song in its "song" argument are
 * typed or pasted by hand. Save (ClickDispatcher2 kind 3) stores the text as the song's lyrics and
 * closes this sheet and the search page under it.
 */
open class LyricsBaseFragment : DialogFragment() {
    @JvmField
    var binding: LyricsInputBinding? = null

    val songInfo: SongInfo by lazy { SongInfo(requireArguments().getParcelable<Song>("song")!!) }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_lyrics_input, container, false) as LinearLayout
        binding = LyricsInputBinding(view, view.findViewById(R.id.lyrics_input), view.findViewById(R.id.btn_save))
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding!!.btnSave.setOnClickListener(ClickDispatcher2(this, 3))
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }
}
