package app.playlist

import androidx.recyclerview.widget.RecyclerView
import dev.android.player.framework.data.model.Song
import dragsort.DragSortHelper
import java.io.Serializable
import ui.songdetail.SongListAdapter

/** The members the playlist detail pages call under other names than their classes declare. */
internal fun RecyclerView.g(decoration: RecyclerView.ItemDecoration) = addItemDecoration(decoration)

internal fun RecyclerView.h(listener: RecyclerView.OnScrollListener) = addOnScrollListener(listener)

/** The list's touch listeners, of which the pages only add one. */
internal val RecyclerView.P: TouchListeners get() = TouchListeners(this)

internal class TouchListeners(private val list: RecyclerView) {
    fun add(listener: RecyclerView.OnItemTouchListener) = list.addOnItemTouchListener(listener)
}

internal var DragSortHelper.dragHandleId: Int
    get() = viewHandleId
    set(value) { viewHandleId = value }

internal var DragSortHelper.listener: DragSortHelper.OnItemMovedListener?
    get() = onItemMovedListener
    set(value) { onItemMovedListener = value }

internal val DragSortHelper.stateListener: RecyclerView.OnScrollListener get() = scrollListener

internal var SongListAdapter.canDrag: Boolean
    get() = dragEnabled
    set(value) = setCanDrag(value)

internal var SongListAdapter.source: Serializable?
    get() = fromSource
    set(value) = setSource(value)

internal val SongListAdapter.songs: List<Song> get() = items

/** Moves a song from one list index to another (indices without the header rows). */
fun SongListAdapter.moveItem(from: Int, to: Int) {
    if (from !in data.indices || to !in data.indices || from == to) return
    data.add(to, data.removeAt(from))
    notifyItemMoved(from + headerCount, to + headerCount)
}

/** DragSortHelper's members under the short names the playlist page uses. */
internal var DragSortHelper.n: Int
    get() = viewHandleId
    set(value) { viewHandleId = value }

internal var DragSortHelper.a: DragSortHelper.OnItemMovedListener?
    get() = onItemMovedListener
    set(value) { onItemMovedListener = value }

internal val DragSortHelper.e: RecyclerView.OnScrollListener get() = scrollListener

internal var sortdialog.SortSelectionDialog.sortOrders: sortdialog.SortOrderProvider?
    get() = optionsProvider
    set(value) { optionsProvider = value }

/** DataManager.getPlaylist: the playlist, re-sent when it changes. */
internal fun app.library.DataManager.observePlaylist(playlistId: Long) = getPlaylist(playlistId)

/** compose(transformer). */
internal fun <T : Any> io.reactivex.rxjava3.core.Observable<T>.f(transformer: io.reactivex.rxjava3.core.ObservableTransformer<T, T>) =
    compose(transformer)
