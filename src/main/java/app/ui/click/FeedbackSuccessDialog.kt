/*
 * Shows a feedback-success dialog with an icon, a message and an OK button, and tells a
 * caller-supplied callback when its view is torn down. The companion show builds the dialog,
 * stores the callback and passes the dialog to DialogHelper. createContentView inflates the
 * layout, checks that the button, message and title views exist, wraps them in a binding, fills
 * the message and makes the button dismiss the dialog. onDestroyView then clears the binding and
 * fires the callback.
 */
package app.ui.click

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBindings
import audio.DialogHelper
import app.ui.listeners.BaseIconDialog
import androidx.core.os.bundleOf
import dev.android.player.widget.text.CornersButton
import kotlin.Pair
import app.ui.click.DialogViewsBinding as MediaEventForwarder
import musicplayer.mp3player.playmusic.R

class FeedbackSuccessDialog : BaseIconDialog() {
    private var binding21: MediaEventForwarder? = null
    /**
     * Invoked from onDestroyView and then set to null, so a later teardown does not run it again
     * unless it is assigned anew.
     */
    var onDismissListener: (() -> Unit)? = null
    companion object {
        fun show(activity: Activity, msg:String? = null, onDismiss: (() -> Unit)? = null) {
            val dialog = FeedbackSuccessDialog().apply {
                // The message is not passed on, so the dialog shows its default text
                arguments = bundleOf(Pair("EXTRA_MSG", null))
                onDismissListener = onDismiss
            }
            DialogHelper.show(activity, dialog)
        }
    }

    override fun createContentView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.dialog_feedback_success, container, false)
        // Id of the view being looked up, reported if it is missing
        var id = R.id.btn_confirm_ok
        // Views are looked up in the order button, message, title, and id is moved ahead before
        // each lookup, so the exception names the first missing view; for example, if the button
        // is found but the message is not, id is tv_message.
        val button = ViewBindings.findChildViewById<CornersButton>(view, R.id.btn_confirm_ok)
        if (button != null) {
            id = R.id.tv_message
            val message = ViewBindings.findChildViewById<TextView>(view, R.id.tv_message)
            if (message != null) {
                id = R.id.tv_title
                val title = ViewBindings.findChildViewById<TextView>(view, R.id.tv_title)
                if (title != null) {
                    binding21 = MediaEventForwarder(view as LinearLayout, button, message, title, 2)

                    // Falls back to R.string.lyrics_thanks_fb when there are no arguments or the
                    // EXTRA_MSG entry is null.
                    val msg = arguments?.getString("EXTRA_MSG") ?: getString(R.string.lyrics_thanks_fb)
                    binding21!!.apply {
                      (this.secondaryView as TextView).text = msg
                    }

                    binding21!!.apply {
                        (this.primaryView as CornersButton).setOnClickListener {
                           this@FeedbackSuccessDialog.dismiss()
                        }
                    }
                    return binding21!!.rootView as LinearLayout
                }
            }
        }
        // Reached only when one of the three lookups returned null.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding21 = null
        // The callback runs after the binding has been dropped, so it cannot reach the dialog's
        // views through it.
        onDismissListener?.invoke()
        onDismissListener = null
    }

    override fun getIconRes(): Int {
         return R.mipmap.ic_feedback_success
    }
}
