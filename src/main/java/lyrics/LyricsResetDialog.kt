/*
 * Confirmation sheet before the shown lyrics are dropped. It reuses the generic confirm layout
 * with reset title, message and button text, and hands its two taps to dispatcher listeners built
 * on this sheet.
 */
package lyrics

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.ui.listeners.ContentBottomSheetDialog
import app.ringtone.ClickDispatcher
import app.util2.AppLogger
import dev.android.player.widget.text.CornersButton
import musicplayer.mp3player.playmusic.R

/**
 * Asks before the lyrics shown are dropped; Reset has the lyrics page (the parent fragment) reset
 * them and look them up again.
 */
class LyricsResetDialog : ContentBottomSheetDialog() {

    override fun createContentView(inflater: LayoutInflater, parent: ViewGroup?): View {
        val view = inflater.inflate(R.layout.dialog_lyrics_confirm, parent, false)
        view.findViewById<TextView>(R.id.title).setText(R.string.lyrics_reset_title)
        view.findViewById<TextView>(R.id.message).setText(R.string.lyrics_reset_message)
        val cancel = view.findViewById<CornersButton>(R.id.btn_cancel)
        val confirm = view.findViewById<CornersButton>(R.id.btn_confirm)
        // Only the confirm label is replaced; the cancel button keeps the layout's own text.
        confirm.setText(R.string.lyrics_reset)
        // Cancel is routed through ClickDispatcher with kind 4 and confirm through
        // ActionClickListener with kind 2, both given this sheet.
        cancel.setOnClickListener(ClickDispatcher(this, 4))
        confirm.setOnClickListener(app.sleeptimer.ActionClickListener(this, 2))
        return view
    }

    companion object {
        const val defaultIndex = 0
    }
}
