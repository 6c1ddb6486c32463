package lyrics

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import app.lyrics.LyricsFileConsumer
import app.lyrics.LyricsRepository
import app.ui.listeners.ContentBottomSheetDialog
import dev.android.player.framework.data.model.Song
import dev.android.player.widget.text.CornersButton
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.schedulers.Schedulers
import musicplayer.mp3player.playmusic.R

/**
 * The import sheet the lyrics search page opens when the user copies text there (kind 1 of
 * app.folders.DispatchCallback, arguments "song" and "copy"): shows the copied text for the song;
 * Import saves it as the song's lyrics (CUSTOM_CLIP), which the lyrics page then shows, and closes
 * the search page.
 */
class LyricsImportFragment : ContentBottomSheetDialog() {
    private var input: EditText? = null

    override fun createContentView(inflater: LayoutInflater, parent: ViewGroup?): View {
        val view = inflater.inflate(R.layout.dialog_lyrics_import, parent, false)
        val song = requireArguments().getParcelable<Song>("song")
        view.findViewById<TextView>(R.id.title).text = getString(R.string.lyrics_import_title, song?.title ?: "")
        input = view.findViewById<EditText>(R.id.lyrics_input).apply { setText(requireArguments().getString("copy")) }
        view.findViewById<CornersButton>(R.id.btn_cancel).setOnClickListener { dismiss() }
        view.findViewById<CornersButton>(R.id.btn_confirm).setOnClickListener { importLyrics(song) }
        return view
    }

    /** Saves the shown text as [song]'s lyrics (blank text saves nothing), then closes the sheet and the search page. */
    private fun importLyrics(song: Song?) {
        val lyrics = input?.text?.toString()?.trim() ?: ""
        if (song != null && !TextUtils.isEmpty(lyrics)) {
            val info = SongInfo(song)
            val observable = Observable.fromCallable(app.lyrics.SaveOrDeleteTask(info, lyrics, 0))
                .map(app.listeners.DispatchCallback(info, 1))
                .doOnNext(LyricsFileConsumer(null, 1))
                .subscribeOn(Schedulers.io())
            val observer = LyricsRepository.SaveObserver(info, LyricsRepository.saveMode, false)
            observable.subscribe(observer)
            // The observer is added to LyricsRepository.disposables, so the save's lifetime is
            // not tied to this sheet.
            LyricsRepository.disposables.add(observer)
        }
        dismiss()
        (parentFragment as? LyricsSearchFragment)?.dismiss()
    }
}
