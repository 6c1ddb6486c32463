/*
 * Builds a bottom sheet that cannot be cancelled or dragged, shown after the first system storage
 * request is denied. createContentView inflates the layout and looks up six required child views
 * by hand into binding28. onViewCreated uses that binding to fill the message and wire the
 * buttons, and onDestroyView clears it. Allow and open setting share one ActionClickListener of
 * type 0, which asks the parent StoragePermissionFragment for the permission again, while deny
 * only logs and closes.
 */
package app.permission2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.viewbinding.ViewBindings
import viewbinding.DialogStoragePermissionDeniedBinding
import app.ui.listeners.ContentBottomSheetDialog
import app.util2.AppLogger
import dev.android.player.widget.text.CornersButton
import musicplayer.mp3player.playmusic.R

class PermissionDeniedDialog : ContentBottomSheetDialog() {

    /**
     * Non-null only while the view exists: it is null before createContentView and after
     * onDestroyView, so the !! read outside that span throws.
     */
    var binding28: DialogStoragePermissionDeniedBinding? = null

    override fun createContentView(inflater: LayoutInflater, container: ViewGroup?): View {

        // Back presses and outside taps no longer close the sheet, so the user must choose a
        // button.
        isCancelable = false
        val v = inflater.inflate(R.layout.dialog_storage_permission_denied, container, false)
        // id of the view checked last, reported when it is missing
        var missingId = R.id.allow_button
        val allowButton: CornersButton? = ViewBindings.findChildViewById(v, R.id.allow_button)
        // Each lookup runs only after the previous one succeeded, so the first missing view ends
        // the chain.
        if (allowButton != null) {
            missingId = R.id.btn_open_setting
            val openSettingButton: CornersButton? = ViewBindings.findChildViewById(v, R.id.btn_open_setting)
            if (openSettingButton != null) {
                missingId = R.id.content_container
                val contentContainer: LinearLayout? = ViewBindings.findChildViewById(v, R.id.content_container)
                if (contentContainer != null) {
                    missingId = R.id.deny_button
                    val denyButton: CornersButton? = ViewBindings.findChildViewById(v, R.id.deny_button)
                    if (denyButton != null) {
                        missingId = R.id.message
                        val message: TextView? = ViewBindings.findChildViewById(v, R.id.message)
                        if (message != null) {
                            missingId = R.id.title
                            val title: TextView? = ViewBindings.findChildViewById(v, R.id.title)
                            if (title != null) {
                                // The layout's root must be a ScrollView, or this cast throws
                                // ClassCastException.
                                val root = v as ScrollView
                                binding28 = DialogStoragePermissionDeniedBinding(root, allowButton, openSettingButton, contentContainer, denyButton, message, title)
                                return root
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null. For example, if message is missing, missingId
        // already holds R.id.message and title is never looked up.
        throw NullPointerException("Missing required view with ID: " + v.resources.getResourceName(missingId))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = binding28!!
        // The message string is formatted with the app name as its argument.
        binding.message.setText(getString(R.string.music3_guide_allow_description, getString(R.string.app_name)))
        // Allow and "open setting" ask the system again; Deny gives up and leaves the dialog.
        val requestAgain = ActionClickListener(this, 0)
        binding.btnOpenSetting.setOnClickListener(requestAgain)
        binding.allowButton.setOnClickListener(requestAgain)
        binding.denyButton.setOnClickListener {
            AppLogger.logEvent("Storage", "Permission1_Deny")
            dismiss()
        }
        AppLogger.logEvent("Storage", "Permission1_PV")
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding28 = null
    }

    // This sheet cannot be dragged away.
    override fun isDraggable(): Boolean = false
}
