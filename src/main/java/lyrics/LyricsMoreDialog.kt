/*
 * Bottom sheet of two actions on the lyrics shown. Each forwards to the parent fragment through
 * PlayerCallback (onPlay for search, onImportLocalLyrics for import), then closes the sheet.
 */
package lyrics

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.ui.listeners.ContentBottomSheetDialog
import musicplayer.mp3player.playmusic.R

/** Options of the lyrics shown: search other lyrics, or import a local lyrics file. */
class LyricsMoreDialog : ContentBottomSheetDialog() {

    override fun createContentView(inflater: LayoutInflater, parent: ViewGroup?): View {
        val view = inflater.inflate(R.layout.dialog_lyrics_more, parent, false)
        // Without a PlayerCallback parent, a tap here only dismisses the sheet.
        view.findViewById<View>(R.id.action_search_lyrics).setOnClickListener {
            (parentFragment as? PlayerCallback)?.onPlay()
            dismiss()
        }
        view.findViewById<View>(R.id.action_import_lyrics).setOnClickListener {
            (parentFragment as? PlayerCallback)?.onImportLocalLyrics()
            dismiss()
        }
        return view
    }
}
