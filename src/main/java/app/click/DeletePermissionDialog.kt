/*
 * Shows an icon dialog with the delete_permission_access message, an access button and a cancel
 * button. createContentView inflates the layout and builds the binding. onViewCreated then fills
 * the message, wires both buttons and logs a page-view event. onDestroyView drops the binding and
 * the callback. If the dialog is cancelled while a callback is still set, onFinished is called
 * before the base class handles the cancel.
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
import app.ui.listeners.BaseIconDialog
import app.util2.AppLogger
import app.ui.DialogActionListener
import musicplayer.mp3player.playmusic.R.id.message
import musicplayer.mp3player.playmusic.R.id.title
import dev.android.player.widget.text.CornersButton
import musicplayer.mp3player.playmusic.R
import viewbinding.DialogDeleteSongsNoPermissionBinding

class DeletePermissionDialog : BaseIconDialog() {

    /**
     * Set only after createContentView finds every required child, and cleared in onDestroyView,
     * so the binding!! uses are valid only between those two calls.
     */
    private var binding: DialogDeleteSongsNoPermissionBinding? = null

    /**
     * Called only from onCancel, and cleared with the view, so a cancel after onDestroyView
     * reports nothing.
     */
    var callback: DeleteCallback? = null


    /**
     * Looks up each child in a fixed order, stopping at the first one missing. It returns the root
     * only when all five are found.
     */
    override fun createContentView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.dialog_delete_songs_no_permission, container, false)
        // Id of the view being looked up, reported if it is missing
        var id = R.id.btn_access
        val accessButton = ViewBindings.findChildViewById<CornersButton>(view, R.id.btn_access)
        if (accessButton != null) {
            id = R.id.btn_cancel
            val cancelButton = ViewBindings.findChildViewById<CornersButton>(view, R.id.btn_cancel)
            if (cancelButton != null) {
                id = message
                val messageView = ViewBindings.findChildViewById<TextView>(view, message)
                if (messageView != null) {
                    id = R.id.message_detail
                    val messageDetailView = ViewBindings.findChildViewById<TextView>(view, R.id.message_detail)
                    if (messageDetailView != null) {
                        id = title
                        val titleView = ViewBindings.findChildViewById<TextView>(view, title)
                        if (titleView != null) {
                            // The layout's root must be a LinearLayout; the binding keeps it as
                            // its root.
                            val root = view as LinearLayout
                            binding = DialogDeleteSongsNoPermissionBinding(
                                root, accessButton, cancelButton, messageView, messageDetailView, titleView
                            )
                            return root
                        }
                    }
                }
            }
        }
        // id still holds the lookup that failed. For example, a layout without message_detail
        // reports that resource name in the exception.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // From API 24 (N), the two-argument fromHtml with FROM_HTML_MODE_LEGACY is used; older
        // releases only have the single-argument form.
        binding!!.messageView.text = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Html.fromHtml(getString(R.string.delete_permission_access), Html.FROM_HTML_MODE_LEGACY)
        } else {
            Html.fromHtml(getString(R.string.delete_permission_access))
        }
        binding!!.accessButton.setOnClickListener(DialogActionListener(this, 1))

        binding!!.cancelButton.setOnClickListener(ui.listeners.ClickDispatcher(this, 3))


        // Logged on every view creation, so a recreated view logs the event again.
        AppLogger.logEvent("Delete", "DeleteFailed_PV")
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the view references here keeps the destroyed view hierarchy from being held by
        // the fragment.
        binding = null
        callback = null
    }

    override fun getIconRes(): Int {
        return R.mipmap.ic_warning
    }

    override fun onCancel(dialog: DialogInterface) {
        // The callback is notified before super.onCancel runs.
        if (callback != null) {
            callback!!.onFinished()
        }

        super.onCancel(dialog)
    }

    companion object {
        const val REQUEST_CODE = 0

    }
}
