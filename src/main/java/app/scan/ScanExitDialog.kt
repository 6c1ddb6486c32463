/*
 * Shows a bottom-sheet dialog from the dialog_scan_exit layout. Once its view exists, the cancel
 * and exit buttons get their click listeners, built with this dialog and the codes 8 and 6.
 */
package app.scan

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.ui.DialogActionListener
import app.ui.QueueActionListener
import app.ui.listeners.ContentBottomSheetDialog
import musicplayer.mp3player.playmusic.R

class ScanExitDialog : ContentBottomSheetDialog() {
    public override fun createContentView(inflater: LayoutInflater, container: ViewGroup?): View {
        return inflater.inflate(R.layout.dialog_scan_exit, container, false)
    }

    public override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<View>(R.id.btn_cancel).setOnClickListener(DialogActionListener(this, 8))
        view.findViewById<View>(R.id.btn_exit).setOnClickListener(QueueActionListener(this, 6))
    }

    companion object {
        /**
         * JvmField exposes the 0 to Java callers as a plain static field.
         */
        @JvmField
        val DEFAULT_INT = 0
    }
}
