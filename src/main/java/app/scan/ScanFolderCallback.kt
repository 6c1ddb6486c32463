/*
 * Given true, selects every folder in the activity's adapter; given false, it empties the chosen
 * set, reports an empty selection to any listener and redraws all rows.
 */
package app.scan

import musicplayer.mp3player.playmusic.ui.scan.ScanFolderActivity

class ScanFolderCallback(private val activity: ScanFolderActivity): Function1<Boolean, Unit> {
    override fun invoke(continue2: Boolean) {
        if (continue2) {
            activity.folderAdapter.selectAll()
        } else {
            val adapter = activity.folderAdapter
            adapter.chosenDirectories.clear()
            adapter.selectionListener?.onSelectionChanged(emptyList())
            adapter.notifyDataSetChanged()
        }
    }
}
