/*
 * Bottom sheet asking whether automatically matched lyrics fit the song in its "song" argument.
 * Either answer logs an event, thanks the user in a toast and closes the sheet. Only the wrong
 * answer also calls onPlay() on the parent fragment, and only when that parent is a
 * PlayerCallback.
 */
package lyrics

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.toast.ToastCompat
import app.ui.listeners.ContentBottomSheetDialog
import app.util2.AppLogger
import dev.android.player.framework.data.model.Song
import dev.android.player.widget.text.CornersButton
import musicplayer.mp3player.playmusic.R

/**
 * Asks whether automatically matched lyrics ("song" argument) are right. Wrong ones are looked for
 * again through the search page of the lyrics page (the parent fragment).
 */
class LyricsFeedbackDialog : ContentBottomSheetDialog() {

    override fun createContentView(inflater: LayoutInflater, parent: ViewGroup?): View {
        val song = arguments?.getParcelable<Song>("song")
        val view = inflater.inflate(R.layout.dialog_lyrics_confirm, parent, false)
        view.findViewById<TextView>(R.id.title).setText(R.string.lyrics_feedback_title)
        // A missing argument or title leaves the message empty instead of failing.
        view.findViewById<TextView>(R.id.message).text = song?.title ?: ""
        // The cancel button serves as Wrong and the confirm button as Right, and both get new
        // labels below.
        val wrong = view.findViewById<CornersButton>(R.id.btn_cancel)
        val right = view.findViewById<CornersButton>(R.id.btn_confirm)
        wrong.setText(R.string.lyrics_feedback_wrong)
        right.setText(R.string.lyrics_feedback_right)
        right.setOnClickListener {
            AppLogger.logEvent("Lyrics_Feedback", "Right")
            ToastCompat.makeText(context, R.string.lyrics_thanks_fb).show()
            dismiss()
        }
        // With a parent that is not a PlayerCallback, the cast yields null, so only the log, toast
        // and dismiss run.
        wrong.setOnClickListener {
            AppLogger.logEvent("Lyrics_Feedback", "Wrong")
            ToastCompat.makeText(context, R.string.lyrics_thanks_fb).show()
            (parentFragment as? PlayerCallback)?.onPlay()
            dismiss()
        }
        return view
    }
}
