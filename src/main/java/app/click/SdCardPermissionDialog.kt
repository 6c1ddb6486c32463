/*
 * Shows a bottom-sheet dialog that explains SD card access in two steps, each read from an HTML
 * string resource, with one access button. createContentView binds the layout, and onViewCreated
 * fills both texts, wires the button and logs a page-view event. If the dialog is cancelled while
 * a callback is set, onFinished is called before the base class handles the cancel.
 */
package app.click

import android.content.DialogInterface
import android.os.Build
import android.os.Bundle
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBindings
import app.ui.click.MenuClickListener
import app.ui.listeners.ContentBottomSheetDialog
import app.util2.AppLogger
import dev.android.player.widget.text.CornersButton
import musicplayer.mp3player.playmusic.R
import viewbinding.ConfirmDialogBinding

class SdCardPermissionDialog : ContentBottomSheetDialog() {

    private var binding: ConfirmDialogBinding? = null


    var callback: DeleteCallback? = null

    /**
     * btn_access is looked up first, then tips1, then tips2. id is set to the child that failed,
     * so the exception names it.
     */
    override fun createContentView(inflater: LayoutInflater, container: ViewGroup?): View {
        val view = inflater.inflate(R.layout.dialog_sdcard_permission, container, false)
        // Id of the view being looked up, reported if it is missing
        var id = R.id.btn_access
        val accessButton = ViewBindings.findChildViewById<CornersButton>(view, R.id.btn_access)
        if (accessButton != null) {
            val root = view as LinearLayout
            val tips1View = ViewBindings.findChildViewById<TextView>(view, R.id.tips1)
            if (tips1View != null) {
                val tips2View = ViewBindings.findChildViewById<TextView>(view, R.id.tips2)
                if (tips2View != null) {
                    // The root LinearLayout is passed twice, as the binding's root and as its
                    // second view argument.
                    binding = ConfirmDialogBinding(root, accessButton, root, tips2View, tips1View)
                    return root
                }
                id = R.id.tips2
            } else {
                id = R.id.tips1
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Each step string goes through fromHtml, using FROM_HTML_MODE_LEGACY from API 24 (N) and
        // the single-argument form below that.
        binding!!.titleView.text = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Html.fromHtml(
                getString(R.string.sd_card_access_step_1_format),
                Html.FROM_HTML_MODE_LEGACY
            )
        } else {
            Html.fromHtml(getString(R.string.sd_card_access_step_1_format))
        }
        binding!!.messageView.text = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Html.fromHtml(
                getString(R.string.sd_card_access_step_2_format),
                Html.FROM_HTML_MODE_LEGACY
            )
        } else {
            Html.fromHtml(getString(R.string.sd_card_access_step_2_format))
        }

        binding!!.confirmButton.setOnClickListener(
            MenuClickListener(this, 1)
        )

        // Logged each time the view is created.
        AppLogger.logEvent("Delete", "NoPermission_PV")
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Unlike the binding, callback is not cleared here, so it can still be called by a cancel
        // after the view is destroyed.
        binding = null
    }

    override fun onCancel(dialog: DialogInterface) {
        // Notifies the callback first, then lets the base class finish the cancel.
        if (callback != null) {
            callback!!.onFinished()
        }

        super.onCancel(dialog)
    }

    companion object {
        const val REQUEST_CODE = 0

    }
}
