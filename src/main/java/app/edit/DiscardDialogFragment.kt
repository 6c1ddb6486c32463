/*
 * Shows a bottom-sheet dialog built from dialog_discard_change, checking its four required
 * children by hand. createContentView fills binding, onViewCreated wires the two buttons to
 * listeners tagged 2 and 3, and onDestroyView clears binding; so createContentView must run before
 * onViewCreated, or binding!! throws.
 */
package app.edit

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import app.ui.listeners.ContentBottomSheetDialog
import dev.android.player.widget.text.CornersButton
import musicplayer.mp3player.playmusic.R
import viewbinding.DiscardDialogBinding
import androidx.viewbinding.ViewBindings
import app.ringtone.ClickDispatcher
import app.ringtone.ViewActionListener

class DiscardDialogFragment : ContentBottomSheetDialog() {
    companion object {
        const val DEFAULT_POSITION = 0
    }

    var binding: DiscardDialogBinding? = null
    override fun createContentView(inflater: LayoutInflater, container: ViewGroup?): View {
        val view = inflater.inflate(R.layout.dialog_discard_change, container, false)
        // missingId is advanced just before each lookup, so when a lookup returns null it still
        // holds that view's id; e.g. if btn_discard is absent, the error names btn_discard, not
        // btn_cancel.
        var missingId = R.id.btn_cancel
        val btnCancel = ViewBindings.findChildViewById<CornersButton>(view, R.id.btn_cancel)
        if (btnCancel != null) {
            missingId = R.id.btn_discard
            val btnDiscard = ViewBindings.findChildViewById<CornersButton>(view, R.id.btn_discard)
            if (btnDiscard != null) {
                missingId = R.id.description
                val description = ViewBindings.findChildViewById<TextView>(view, R.id.description)
                if (description != null) {
                    // The title id is taken from musicplayer.mp3player.playmusic.R; the lookup and the error
                    // message use that same constant.
                    missingId = musicplayer.mp3player.playmusic.R.id.title
                    val title = ViewBindings.findChildViewById<TextView>(view, musicplayer.mp3player.playmusic.R.id.title)
                    if (title != null) {
                        // The cast assumes the layout's root is a LinearLayout; any other root
                        // type throws ClassCastException here.
                        val root = view as LinearLayout
                        binding = DiscardDialogBinding(root, btnCancel, btnDiscard, description, title)
                        return root
                    }
                }
            }
        }
        // Reached only when a required child is missing; the resource name makes the numeric id
        // readable in the message.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(binding!!) {
            // Cancel keeps the edits; Discard leaves the edit screen (its activity may be gone).
            btnCancel.setOnClickListener(ViewActionListener(this@DiscardDialogFragment, 2))
            btnDiscard.setOnClickListener(ClickDispatcher(this@DiscardDialogFragment, 3))
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropped so the fragment holds no views between onDestroyView and a later
        // createContentView.
        binding = null
    }
}
