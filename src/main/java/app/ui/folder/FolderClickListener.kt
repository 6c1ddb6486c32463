/*
 * Click handler for one folder row. It reads the Directory at the stored adapter position, opens
 * that folder's songs inside MainActivity or through DetailContainerActivity elsewhere, and logs
 * the click.
 */
package app.ui.folder

import android.app.Activity
import android.view.View
import app.nav.Navigator
import app.util2.AppLogger
import dev.android.player.framework.data.model.Directory
import musicplayer.mp3player.playmusic.ui.detail.DetailContainerActivity
import musicplayer.mp3player.playmusic.ui.main.MainActivity

class FolderClickListener(private val adapter: FolderAdapter, private val position: Int) :
    View.OnClickListener {

    /**
     * The position is fixed when the listener is made. The view's context must be an Activity, or
     * the cast throws.
     */
    override fun onClick(v: View) {
        (v.context as Activity).also {
            val folder = adapter.getItem(position) as Directory
            AppLogger.recordLog("\u6587\u4ef6\u5939\u8be6\u60c5\u754c\u9762")
            if (it is MainActivity) {
                Navigator.showFragment(it, folder.let(FolderSongsFragment.Factory::newInstance), false)
            } else {
                DetailContainerActivity.launch(it, 7, folder)
            }
            AppLogger.logEvent("Library", "Folders_FoldersClick")
        }
    }
}
