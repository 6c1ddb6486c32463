package app.ui.folder

import android.view.View
import androidx.core.os.bundleOf
import app.moreactions.FolderMoreDialog
import audio.DialogHelper
import dev.android.player.framework.data.model.Directory
import java.lang.ref.WeakReference

/**
 * A folder row's "more" button: the folder's more sheet (play, queue, playlist, hide, delete). The
 * sheet holds the list weakly so a hidden or deleted folder leaves it.
 */
class FolderMoreClick(private val adapter: FolderAdapter, private val folder: Directory) : View.OnClickListener {
    override fun onClick(v: View) {
        val sheet = FolderMoreDialog()
        sheet.arguments = bundleOf("extra_arg_dir" to folder)
        sheet.listenerRef = WeakReference(adapter)
        DialogHelper.show(v.context, sheet)
    }
}
