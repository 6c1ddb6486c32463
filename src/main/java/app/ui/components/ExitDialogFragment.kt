/*
 * Bottom-sheet exit dialog that inflates its layout, checks each required child by id and keeps
 * them in binding20, then wires the cancel and leave buttons and asks NativeCardAdManager to show
 * a native ad in the ad container. The ExitAdCallback handed to the ad manager hides the spinner
 * when it is invoked. onDestroyView removes the ad view and clears both the callback and the
 * binding, so binding20 is non-null only between createContentView and onDestroyView.
 */
package app.ui.components

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import app.permission2.DialogActionClickListener
import app.ringtone.ViewActionListener
import app.ui.listeners.ContentBottomSheetDialog
import app.util2.AppLogger
import app.views.ViewFinder
import dev.android.player.widget.text.CornersButton
import musicplayer.mp3player.playmusic.R
import nativeads.NativeCardAdManager
import viewbinding.ExitDialogBinding

class ExitDialogFragment : ContentBottomSheetDialog() {
    var binding20 : ExitDialogBinding? = null
    var adCallback: (() -> Unit)? = null

    /**
     * Views are checked in a fixed order and id is set before each lookup, so the exception after
     * the nest names the first missing view; for example, a missing progress bar reports
     * R.id.loading.
     */
    override fun createContentView(inflater: LayoutInflater, parent: ViewGroup?): View {
        val view = inflater.inflate(R.layout.dialog_exit_app, parent, false)
        var id = R.id.ad_container
        val adContainer: FrameLayout? = ViewFinder.findChild(view, R.id.ad_container)
        if (adContainer != null) {
            id = R.id.btn_cancel
            val btn: CornersButton? = ViewFinder.findChild(view, R.id.btn_cancel)
            if (btn != null) {
                id = R.id.btn_leave
                val btn2: CornersButton? = ViewFinder.findChild(view, R.id.btn_leave)
                if (btn2 != null) {
                    id = R.id.loading
                    val loading: ProgressBar? = ViewFinder.findChild(view, R.id.loading)
                    if (loading != null) {
                        id = R.id.tv_title
                        val title: TextView? = ViewFinder.findChild(view, R.id.tv_title)
                        if (title != null) {
                            // The layout root is cast to LinearLayout; any other root type throws
                            // ClassCastException here.
                            val root = view as LinearLayout
                            binding20 = ExitDialogBinding(root, adContainer, btn, btn2, loading, title)
                            return root
                        }
                    }
                }
            }
        }
        val missingId = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: ".plus(missingId))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding20!!.cancelButton.setOnClickListener(DialogActionClickListener(this, 6))
        binding20!!.leaveButton.setOnClickListener(ViewActionListener(this, 5))
        AppLogger.logEvent("Exit","PV")
        // Exit_Loading is logged only when the ad manager reports no ad loaded yet.
        if (!NativeCardAdManager.instance.isAdLoaded()) AppLogger.logEvent("Exit","Exit_Loading")

        // The callback is kept in a field so onDestroyView can drop it; showAd runs only while the
        // fragment has an activity.
        adCallback = ExitAdCallback(this)
        activity?.also {
            NativeCardAdManager.showAd(it, binding20!!.adContainer, adCallback)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        NativeCardAdManager.removeAdView()
        adCallback = null
        binding20 = null
    }

    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        AppLogger.logEvent("Exit","Exit_Close")
    }
}
