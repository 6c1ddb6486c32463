package lyrics

import android.content.ClipboardManager
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import app.lyrics.LyricsSettings
import app.nowplaying.NowPlayingContainerFragment
import dev.android.player.framework.data.model.Song
import musicplayer.mp3player.playmusic.R
import viewbinding.LyricsSearchBinding

/**
 * The lyrics search page the lyrics page opens over Now Playing (its "song" argument is the song
 * to search for): the web search page for the song's lyrics. Text the user copies there opens the
 * import sheet (LyricsImportFragment), which saves it as the song's lyrics and closes the page.
 */
class LyricsSearchFragment : Fragment() {
    @JvmField
    var binding: LyricsSearchBinding? = null
    @JvmField
    var song: Song? = null
    private var clipListener: ClipChangedCallback? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_lyrics_search, container, false)
        binding = LyricsSearchBinding(
            view as LinearLayout, view.findViewById<ImageView>(R.id.btn_back), view.findViewById<WebView>(R.id.web_view)
        )
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        song = arguments?.getParcelable("song")
        val info = SongInfo(song)
        val webView = binding!!.webView
        // Links open in the page itself; the query is the one the lyrics lookup sends the search page.
        webView.webViewClient = WebViewClient()
        webView.loadUrl(
            Uri.parse(LyricsSettings.getSearchBaseUrl()).buildUpon().appendPath("search")
                .appendQueryParameter("q", "lyrics " + info.title + " " + info.artist).toString()
        )
        binding!!.btnBack.setOnClickListener(unnamed.DispatchClickListener(this, 3))

        val clipboard = requireContext().getSystemService(ClipboardManager::class.java)
        val listener = ClipChangedCallback {
            val clip = clipboard.primaryClip
            val text = if (clip != null && clip.itemCount > 0) clip.getItemAt(0).coerceToText(context)?.toString() else null
            if (!text.isNullOrEmpty()) {
                app.folders.DispatchCallback(this, 1).accept(text)
            }
        }
        clipboard.addPrimaryClipChangedListener(listener)
        clipListener = listener
    }

    override fun onDestroyView() {
        super.onDestroyView()
        clipListener?.let { requireContext().getSystemService(ClipboardManager::class.java).removePrimaryClipChangedListener(it) }
        clipListener = null
        binding = null
    }

    /** Closes the page: Now Playing hides its overlay and resumes the page behind it. */
    fun dismiss() {
        (parentFragment as? NowPlayingContainerFragment)?.hideOverlay(true)
    }

    companion object {
        @JvmField
        val defaultZero = 0
        const val DEFAULT_FLAGS = 0
    }
}
