/*
 * Handles a press on the dialog's F order item. It stores order 1, negated when sortDescending is
 * set, and clears the G item so only one order item stays selected.
 */
package sortdialog

import musicplayer.mp3player.playmusic.business.sort.SortSelectionItemView

class SortOrderAscAction(val dialog: SortSelectionDialog) : Function0<Unit> {
    override fun invoke() {
        dialog.currentStatus.order = if (dialog.sortDescending) -1 else 1
        (dialog.binding3!!.G as SortSelectionItemView).isSelected = false
    }
}
