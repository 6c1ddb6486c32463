package app.scan

import android.content.Intent
import android.view.View
import app.util2.AppLogger
import musicplayer.mp3player.playmusic.ui.scan.ScanFolderActivity
import musicplayer.mp3player.playmusic.ui.scan.ScanMusicActivity

/**
 * Kind 6 of app.sleeptimer.ClickDispatcher2, moved out of it so ScanMusicActivity does not wait
 * for the other screens that dispatcher serves: opens the folder pick.
 */
class ChooseFoldersClickListener(private val delegate: Any, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View) {
                val activity = delegate as ScanMusicActivity
                activity.folderPickerLauncher.launch(Intent(activity, ScanFolderActivity::class.java), null)
                AppLogger.logEvent("Scan", "SelectFolders")
    }
}
