package app.ui.folder

import android.app.Activity
import android.view.View
import app.nav.Navigator
import app.util2.AppLogger

/**
 * Kind 1 of app.permission2.ActionClickListener, moved out of it so the Folders page header does
 * not wait for the other screens that listener serves: Directories opens the file explorer.
 */
class DirectoriesClickListener(val target: FolderHeaderView) : View.OnClickListener {
    override fun onClick(v: View) {
        target.run {
            // The view's context must be an Activity, or this cast throws.
            Navigator.openFileBrowser(this.context as Activity)
            AppLogger.logEvent("Library", "Folders_Directories")
        }
    }
}
