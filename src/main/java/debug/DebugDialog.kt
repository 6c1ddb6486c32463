/*
 * Builds a plain AlertDialog in onCreateDialog whose message formats the app's version name and
 * long version code into a string resource, with an OK button that only dismisses.
 */
package debug

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.core.content.pm.PackageInfoCompat
import androidx.fragment.app.DialogFragment
import musicplayer.mp3player.playmusic.R

/** The developer screen's dialog: shows the installed app's version name and code. */
class DebugDialog : DialogFragment() {
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val context = requireContext()
        val info = context.packageManager.getPackageInfo(context.packageName, 0)
        return AlertDialog.Builder(context)
            .setTitle(R.string.debug_dialog_title)
            .setMessage(getString(R.string.debug_dialog_version, info.versionName, PackageInfoCompat.getLongVersionCode(info)))
            .setPositiveButton(android.R.string.ok, null)
            .create()
    }
}
