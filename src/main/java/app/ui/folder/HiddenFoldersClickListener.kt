package app.ui.folder

import android.app.Activity
import android.view.View
import app.nav.Navigator
import app.util2.AppLogger

/**
 * Kind 3 of app.permission2.DialogActionClickListener, moved out of it so the Folders page header
 * does not wait for the other screens that listener serves: Hidden folders opens their page.
 */
class HiddenFoldersClickListener(val target: FolderHeaderView) : View.OnClickListener {
    override fun onClick(v: View) {
        target.run {
            Navigator.openHiddenFolders(this.context as Activity)
            AppLogger.logEvent("Library", "Folders_Hidden")
        }
    }
}
