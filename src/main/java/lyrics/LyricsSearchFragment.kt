package lyrics

import android.content.ClipboardManager
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import app.lyrics.LyricsFileConsumer
import app.lyrics.LyricsRepository
import app.lyrics.LyricsSettings
import app.nowplaying.NowPlayingContainerFragment
import dev.android.player.framework.data.model.Song
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.schedulers.Schedulers
import musicplayer.mp3player.playmusic.R
import viewbinding.LyricsSearchBinding

/**
 * The lyrics search page the lyrics page opens over Now Playing (its "song" argument is the song
 * to search for): the web search page for the song's lyrics. Text the user copies there is saved as
 * the song's lyrics (CUSTOM_CLIP), which the lyrics page then shows, and the page closes.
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
                ClipCopyConsumer(this).accept(text)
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

    /** Saves [text] as the song's lyrics for the lyrics page (blank text saves nothing), then closes the page. */
    fun saveLyrics(text: String) {
        val lyrics = text.trim()
        val info = SongInfo(song)
        if (!TextUtils.isEmpty(lyrics)) {
            val observable = Observable.fromCallable(app.lyrics.SaveOrDeleteTask(info, lyrics, 0))
                .map(app.listeners.DispatchCallback(info, 1))
                .doOnNext(LyricsFileConsumer(null, 1))
                .subscribeOn(Schedulers.io())
            val observer = LyricsRepository.SaveObserver(info, LyricsRepository.saveMode, false)
            observable.subscribe(observer)
            // The observer is added to LyricsRepository.disposables, so the save's lifetime is
            // not tied to this page.
            LyricsRepository.disposables.add(observer)
        }
        dismiss()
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
