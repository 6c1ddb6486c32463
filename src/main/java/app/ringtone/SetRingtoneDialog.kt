/*
 * Shows a ringtone dialog whose text, title and button label depend on whether the app may write
 * system settings. show puts the song name and path into the arguments. createContentView binds
 * the views into binding33, onViewCreated attaches the click listeners, and onResume rebuilds the
 * text on every resume, so a permission change made while the dialog was in the background shows
 * up when it returns.
 */
package app.ringtone

import android.app.Activity
import android.content.Context
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import app.ui.holder2.ButtonRowHolder
import app.ui.listeners.BaseIconDialog
import app.util2.AppLogger
import audio.DialogHelper

import androidx.viewbinding.ViewBindings
import compat.ColorResolver

import androidx.core.os.bundleOf

import dev.android.player.widget.text.CornersButton

import musicplayer.mp3player.playmusic.R

import app.text.Strings

import unnamed.ListLogUtils
import unnamed.StringBuilderUtils

/**
 * 设置铃声对话框
 */
class SetRingtoneDialog : BaseIconDialog() {

    /**
     * Set in createContentView and cleared in onDestroyView, so the !! accesses are valid only
     * while the view exists.
     */
    private var binding33: ButtonRowHolder? = null

    /**
     * 歌名
     */
    private val nameArg by lazy { arguments?.getString("extra_arg_name").orEmpty() }

    /**
     * 地址
     */
    private val pathArg by lazy { arguments?.getString("extra_arg_path").orEmpty() }

    /** The path for the Set button. */
    @JvmField
    val songPath: Lazy<String> = lazy { pathArg }

    override fun createContentView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.dialog_set_ringtone, container, false)
        // id always names the view being checked, so the exception names the first missing one; if
        // btn_set is absent, the message names btn_set.
        var id = R.id.btn_cancel
        val cancelButton = ViewBindings.findChildViewById<CornersButton>(view, R.id.btn_cancel)
        if (cancelButton != null) {
            id = R.id.btn_set
            val setButton = ViewBindings.findChildViewById<CornersButton>(view, R.id.btn_set)
            if (setButton != null) {
                id = R.id.message
                val message = ViewBindings.findChildViewById<TextView>(view, R.id.message)
                if (message != null) {
                    id = R.id.title
                    val title = ViewBindings.findChildViewById<TextView>(view, R.id.title)
                    if (title != null) {
                        val root = view as LinearLayout
                        binding33 = ButtonRowHolder(root, cancelButton, setButton, title, message)
                        return root
                    }
                }
            }
        }
        throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(id)}")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding33!!.secondaryButton.setOnClickListener(ViewActionListener(this, DEFAULT_ARG))
        // Both listeners get DEFAULT_ARG, which is 0; for ClickDispatcher, kind 0 dismisses this
        // dialog.
        binding33!!.primaryButton.setOnClickListener(ClickDispatcher(this, DEFAULT_ARG))
    }

    override fun onResume() {
        super.onResume()
        val statEvent: String
        val version = Build.VERSION.SDK_INT
        // Settings.System.canWrite exists only from API 23, so older versions skip the check and
        // always show the ringtone text.
        if (version < 23 || Settings.System.canWrite(context)) {
            val name = nameArg
            // The text built from the name is formatted into set_ringtone, then found again in the
            // result so that only it is colored with colorAccent.
            with(StringBuilderUtils.appendAndGet(ListLogUtils.newBuilder('\''), name, '\'')) {
                val y = getString(R.string.set_ringtone, this)
                val with: ButtonRowHolder = binding33!!
                (with.extra as TextView).text = SpannableString(y).apply {
                    // The search is repeated to get
                    // the start and end of the same span.
                    setSpan(ForegroundColorSpan(ColorResolver.getColor(requireContext(), R.color.colorAccent)), Strings.indexOf(y, this@with, 0, false, 6), Strings.indexOf(y, this@with, 0, false, 6) + this@with.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                }
            }
            // With permission the title is hidden and the button reads Set; without it the title
            // is shown and the button reads Allow.
            binding33!!.title.visibility = View.GONE
            binding33!!.secondaryButton.setText(R.string.set)
            statEvent = "Ringtone_PV"
        } else {
            (binding33!!.extra as TextView).setText(R.string.dialog_title_set_ringtone)
            binding33!!.title.visibility = View.VISIBLE
            binding33!!.secondaryButton.setText(R.string.allow)
            statEvent = "Permission_PV"
        }
        AppLogger.logEvent("SetRingtone", statEvent)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding33 = null
    }

    override fun getIconRes(): Int {
        val intRef = R.mipmap.ic_ringtone
        return intRef
    }

    companion object {
        private const val DEFAULT_ARG = 0
        @JvmStatic
        fun show(context: Context, path: String, name: String) {
            SetRingtoneDialog().run {
                // These keys must match those read by nameArg and pathArg; a missing key reads
                // back as an empty string.
                arguments = bundleOf(Pair("extra_arg_name", name), Pair("extra_arg_path", path))
                // context must be an Activity, or the cast throws.
                DialogHelper.showDialog(context as Activity, this)
            }
        }
    }
}
