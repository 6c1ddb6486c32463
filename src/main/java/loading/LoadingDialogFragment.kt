package loading

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import musicplayer.mp3player.playmusic.R

/**
 * A small progress dialog with an optional message ("EXTRA_MSG"); "EXTRA_IS_CANCEL" says whether
 * back dismisses it. At most one is shown at a time, kept in [instance].
 */
class LoadingDialogFragment : DialogFragment() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        isCancelable = arguments?.getBoolean("EXTRA_IS_CANCEL", true) ?: true
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.dialog_loading, container, false)
        val message = arguments?.getString("EXTRA_MSG")
        val text = view.findViewById<TextView>(R.id.message)
        text.text = message
        text.visibility = if (message.isNullOrEmpty()) View.GONE else View.VISIBLE
        return view
    }

    companion object {
        /** The dialog shown now, or null. */
        @JvmStatic
        var instance: LoadingDialogFragment? = null

        /** Replaces the dialog shown by a new one over the activity. */
        fun show(activity: FragmentActivity, cancelable: Boolean, message: String?) {
            dismiss()
            val dialog = LoadingDialogFragment()
            dialog.arguments = bundleOf("EXTRA_IS_CANCEL" to cancelable, "EXTRA_MSG" to message)
            instance = dialog
            activity.supportFragmentManager.beginTransaction()
                .add(dialog, "LoadingDialogComponent")
                .commitAllowingStateLoss()
        }

        /** Closes the dialog shown, if any. */
        fun dismiss() {
            instance?.dismissAllowingStateLoss()
            instance = null
        }
    }
}
