/*
 * Shows an icon dialog about lost audio focus, with cancel and resume buttons and a no-reminder
 * checkbox. createContentView inflates the layout and builds the binding. onViewCreated then uses
 * that binding to set the checkbox from the stored IS_NO_REMINDER flag, attach click listeners and
 * reset the saved focus state to gain. onDismiss reads the checkbox to log a no-remind event, and
 * onDestroyView clears the binding, so binding holds views only between view creation and
 * destruction.
 */
package audiofocus

import android.content.DialogInterface
import android.media.AudioManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckedTextView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBindings
import viewbinding.DialogFocusLoseResumeDialogBinding
import app.ui.listeners.BaseIconDialog
import app.util2.AppLogger
import dev.android.player.widget.text.CornersButton
import unnamed.DispatchClickListener
import feedback.ActionClickListener
import musicplayer.mp3player.playmusic.R

class FocusLossDialog : BaseIconDialog() {

    @JvmField var binding: DialogFocusLoseResumeDialogBinding? = null

    override fun getIconRes() = R.mipmap.ic_audio_foucs_play

    override fun getInitialState() = 1

    override fun createContentView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.dialog_focus_lose_resume_dialog, container, false)
        // Look up every child view; report the first one that is missing
        var missingId = R.id.btn_cancel
        // missingId is advanced before each lookup, so when a lookup fails it names that view; for
        // example, a null btnResume leaves it at R.id.btn_resume.
        val btnCancel = ViewBindings.findChildViewById<CornersButton>(view, R.id.btn_cancel)
        if (btnCancel != null) {
            missingId = R.id.btn_resume
            val btnResume = ViewBindings.findChildViewById<CornersButton>(view, R.id.btn_resume)
            if (btnResume != null) {
                missingId = R.id.no_reminder
                val noReminder = ViewBindings.findChildViewById<CheckedTextView>(view, R.id.no_reminder)
                if (noReminder != null) {
                    missingId = R.id.tv_message
                    val tvMessage = ViewBindings.findChildViewById<TextView>(view, R.id.tv_message)
                    if (tvMessage != null) {
                        missingId = R.id.tv_title
                        val tvTitle = ViewBindings.findChildViewById<TextView>(view, R.id.tv_title)
                        if (tvTitle != null) {
                            // The cast requires the layout's root to be a LinearLayout; any other
                            // root type throws ClassCastException.
                            val root = view as LinearLayout
                            binding = DialogFocusLoseResumeDialogBinding(root, btnCancel, btnResume, noReminder, tvMessage, tvTitle)
                            return root
                        }
                    }
                }
            }
        }
        // Reached only after a lookup returned null, so the exception carries the resource name of
        // the first missing view.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (binding!!.noReminder as CheckedTextView).isChecked =
            AudioFocusPrefs.prefs.getBoolean("IS_NO_REMINDER", false)
        (binding!!.noReminder as CheckedTextView).setOnClickListener(ActionClickListener(this, 1))
        (binding!!.btnCancel as CornersButton).setOnClickListener(ClickListener(this, 0))
        (binding!!.btnResume as CornersButton).setOnClickListener(DispatchClickListener(this, 1))
        // Opening the dialog stores AUDIOFOCUS_GAIN, replacing whatever focus state the receiver
        // last saved.
        AudioFocusPrefs.saveFocusState(AudioManager.AUDIOFOCUS_GAIN)
        AppLogger.logEvent("AudioFocus弹窗", "PV")
    }

    override fun onDismiss(dialog: DialogInterface) {
        // If binding is already null, the !! throws inside the try, and the catch lets
        // super.onDismiss still run.
        try {
            if ((binding!!.noReminder as CheckedTextView).isChecked) {
                AppLogger.logEvent("AudioFocus弹窗", "NoRemind")
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        super.onDismiss(dialog)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // After this, binding!! calls in this class throw until createContentView runs again.
        binding = null
    }

    companion object {
        const val DEFAULT_STATE = 0
    }
}
