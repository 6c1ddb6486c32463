/*
 * Builds the terms bottom sheet. createContentView inflates the layout and wraps its views in a
 * binding, then onViewCreated fills in the message, bolds its key phrases and wires the agree and
 * exit buttons. The binding field must be set by createContentView before onViewCreated reads it
 * with !!.
 */
package splash

import android.graphics.Paint
import android.graphics.Typeface
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import app.ui.listeners.ContentBottomSheetDialog
import app.util2.AppLogger
import app.ui.DialogActionListener
import androidx.viewbinding.ViewBindings
import viewbinding.DialogTermServiceBinding
import musicplayer.mp3player.playmusic.R

class TermsServiceDialog : ContentBottomSheetDialog() {

    var binding: DialogTermServiceBinding? = null

    override fun createContentView(inflater: LayoutInflater, container: ViewGroup?): View {
        val view = inflater.inflate(R.layout.dialog_term_service, container, false)
        // id always holds the view being looked up, so the exception below reports the first
        // missing child.
        var id = R.id.btn_agree
        val btnAgree = ViewBindings.findChildViewById<View>(view, R.id.btn_agree) as TextView?
        if (btnAgree != null) {
            id = R.id.btn_exit
            val btnExit = ViewBindings.findChildViewById<View>(view, R.id.btn_exit) as TextView?
            if (btnExit != null) {
                val root = view as LinearLayout
                val privacyTitle = ViewBindings.findChildViewById<View>(view, R.id.privacy_title) as TextView?
                if (privacyTitle != null) {
                    binding = DialogTermServiceBinding(root, btnAgree, btnExit, root, privacyTitle)
                    return root
                }
                id = R.id.privacy_title
            }
        }
        // Reached only when one of the three children is absent; the error carries that view's
        // resource name.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The message template takes the terms and privacy names as format arguments, so both
        // phrases normally appear in it for the bolding below.
        val text = getString(
            R.string.music3_terms_of_service_should_agree,
            getString(R.string.terms_of_service),
            getString(R.string.privacy_policy)
        )
        val spannable = SpannableString(text)

        // Bold các từ khóa
        val keywords = arrayOf(
            getString(R.string.privacy_policy),
            getString(R.string.terms_of_service),
            getString(R.string.app_name)
        )

        for (keyword in keywords) {
            // Only the first case-insensitive occurrence of each keyword is bolded, and a keyword
            // absent from the text is skipped. Example: a keyword found at 30 with length 14 gets
            // a bold span from 30 to 44.
            val start = text.indexOf(keyword, ignoreCase = true)
            if (start != -1) {
                spannable.setSpan(
                    android.text.style.StyleSpan(Typeface.BOLD),
                    start,
                    start + keyword.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
        }

        (binding!!.e as TextView).text = spannable

        // Nút đồng ý (Underline)
        (binding!!.b as TextView).paint.flags = Paint.UNDERLINE_TEXT_FLAG
        (binding!!.b as TextView).setOnClickListener(PolicyAgreeClickListener(this, view))

        // Nút thoát (Underline)
        (binding!!.c as TextView).paint.flags = Paint.UNDERLINE_TEXT_FLAG
        (binding!!.c as TextView).setOnClickListener(DialogActionListener(this, 10))

        // Logged each time the dialog's view is created.
        AppLogger.logEvent("Policy", "Policy2_PV")
    }

    companion object {
        const val INITIAL_PAGE = 0
    }
}
