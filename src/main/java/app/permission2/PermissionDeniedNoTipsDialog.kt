/*
 * Shows the bottom sheet used after a later denial and closes itself once the permission is
 * present on return from settings. The settings click goes through DialogActionClickListener type
 * 0, which opens the app's details page and sets settingsOpened. onResume then checks the
 * permission, and on success runs the parent's fallbackAction and dismisses.
 */
package app.permission2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.viewbinding.ViewBindings
import app.ui.listeners.ContentBottomSheetDialog
import app.util2.AppLogger
import app.util2.StorageUtils
import viewbinding.DialogStoragePermissionDeniedNoTipsBinding
import dev.android.player.widget.text.CornersButton
import musicplayer.mp3player.playmusic.R

/**
 * Shown after the system request was denied again; leads the user to the app settings.
 */
class PermissionDeniedNoTipsDialog : ContentBottomSheetDialog() {

    var binding29: DialogStoragePermissionDeniedNoTipsBinding? = null
    /**
     * Never reset once set, so every later resume rechecks and logs either success or failure.
     */
    var settingsOpened = false

    override fun createContentView(inflater: LayoutInflater, container: ViewGroup?): View {
        isCancelable = false
        val v = inflater.inflate(R.layout.dialog_storage_permission_denied_no_tips, container, false)

        val openSettingButton: CornersButton = ViewBindings.findChildViewById(v, R.id.btn_open_setting)
            ?: throw NullPointerException("Missing required view with ID: " + v.resources.getResourceName(R.id.btn_open_setting))
        val root = v as LinearLayout
        binding29 = DialogStoragePermissionDeniedNoTipsBinding(root, openSettingButton)
        return root
    }

    override fun isDraggable() = false

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding29!!.btnOpenSetting.setOnClickListener(DialogActionClickListener(this, 0))
        AppLogger.logEvent("Storage", "Permission2_PV")
    }
    override fun onResume() {
        super.onResume()
        if(settingsOpened) {
            // If the permission is still denied, the sheet stays open and cannot be cancelled,
            // leaving the settings button as the way forward.
            if (StorageUtils.hasStoragePermission(this.context)) {
                AppLogger.logEvent("Storage", "Permission2_Success")
                ((this.parentFragment as? StoragePermissionFragment)?.fallbackAction?.invoke())
                dismiss()
            }
            else
                AppLogger.logEvent("Storage", "Permission2_Failed")
        }

    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding29 = null
    }
}
