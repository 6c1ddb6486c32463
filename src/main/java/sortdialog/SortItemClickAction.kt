/*
 * Binds one sort option and its item view to the dialog's selection callback, so that the item's
 * no-argument listener can pass both on.
 */
package sortdialog

import musicplayer.mp3player.playmusic.business.sort.SortSelectionItemView

/**
 * 将排序条目的选中事件连同条目视图和排序项转交给对话框的回调。
 */
class SortItemClickAction(
    val onSelected: (SortSelectionItemView, SortOption) -> Unit,
    val view: SortSelectionItemView,
    val option: SortOption
) : Function0<Unit> {
    override fun invoke() = onSelected(view, option)
}
