/*
 * Shows a thank-you dialog with an icon, a title and an OK button that closes it.
 * createContentView inflates the layout, checks that the button and title exist and keeps them in
 * a binding. onViewCreated, which runs after it, sets the title text and the button's click
 * listener. onDestroyView drops the binding.
 */
package app.ui.click

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBindings
import app.ui.listeners.BaseIconDialog
import dev.android.player.widget.text.CornersButton
import musicplayer.mp3player.playmusic.R
import viewbinding.FeedbackThanksBinding

class FeedbackThanksDialog : BaseIconDialog() {
    private var binding22: FeedbackThanksBinding? = null


    override fun createContentView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.dialog_feedback_thanks_good, container, false)
        // Id of the view being looked up, reported if it is missing
        var id = R.id.btn_confirm_ok
        // The button is looked up before the title, and id moves ahead so the exception names the
        // first missing view.
        val button = ViewBindings.findChildViewById<CornersButton>(view, R.id.btn_confirm_ok)
        if (button != null) {
            id = R.id.tv_title
            val title = ViewBindings.findChildViewById<TextView>(view, R.id.tv_title)
            if (title != null) {
                val layout = view as LinearLayout
                binding22 = FeedbackThanksBinding(layout, button, title)
                return layout
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    companion object {
        @JvmField
        val defaultCode = 0
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The title is the two strings joined by a single space.
        val msg = getString(R.string.scanner_share_dialog_title_2)+ " " + getString(R.string.continue_to_work_hard)

        // binding22 is set in createContentView, so this !! relies on that method having returned
        // the layout before this runs.
        binding22!!.tvTitle.text = msg
        binding22!!.btnConfirmOk.setOnClickListener {
            dismiss()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding stops the dialog from holding the destroyed view hierarchy.
        binding22 = null
    }



    override fun getIconRes(): Int {
        return R.mipmap.ic_rate_thank_you
    }


}
