package app.scan

import android.app.Activity
import android.content.Intent
import android.view.View
import musicplayer.mp3player.playmusic.ui.scan.ScanFolderActivity

/**
 * Kind 5 of app.permission2.ActionClickListener, moved out of it so ScanFolderActivity does not
 * wait for the other screens that listener serves: OK returns the folders left out and chosen.
 */
class ScanFoldersDoneClickListener(private val target: Any, private val actionType: Int) : View.OnClickListener {
    override fun onClick(v: View) {
                (target as ScanFolderActivity).run {
                    // With no listed directories the result is cancelled and carries no data.
                    if (this.mAdapter.directories.isEmpty()) {
                        setResult(Activity.RESULT_CANCELED)
                    } else {
                        // final directories
                        this.mAdapter.run {
                            // Exclude holds listed directories whose key is not in
                            // chosenDirectories; include holds every chosen value. Listed A, B, C
                            // with only B chosen gives exclude [A, C] and include [B].
                            val excludePaths =
                                directories.filter {
                                    !this.chosenDirectories.containsKey(
                                        this.getDirectoryKey(
                                            it
                                        )
                                    )
                                }.map { it.path }.toCollection(ArrayList())
                            val includePaths =
                                this.chosenDirectories.values.toList().map { it.path }
                                    .toCollection(ArrayList())
                            val data = Intent().apply {
                                this.putStringArrayListExtra(
                                    "scan_exclude_folders",
                                    excludePaths
                                )
                                this.putStringArrayListExtra(
                                    "scan_include_folders",
                                    includePaths
                                )
                            }
                            setResult(Activity.RESULT_OK, data)
                        }
                    }
                    // Runs in both branches, so the result set above is delivered either way.
                    finish()
                }
    }
}
