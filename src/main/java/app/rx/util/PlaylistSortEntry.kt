/*
 * Run through SessionStore.publish, it stores one playlist's sort order in the sort preferences.
 * For example, playlist 7 with key "title" and order 1 stores PlayList(7) = "title,1".
 */
package app.rx.util

import dev.android.player.framework.storage.sort.data.SortStatus
import prefs.PrefsWrapper

/** Saves the sort order of one playlist's songs under "PlayList(id)". */
class PlaylistSortEntry(private val playlistId: Long, private val status: SortStatus) : Function0<Unit> {

    override fun invoke() {
        val key = String.format("PlayList(%d)", playlistId)
        val value = SessionStore.encodeStatus(status)
        val editor = SessionStore.preferences().edit() as PrefsWrapper.Editor
        // The value goes into both the editor's values map and its delegate before apply().
        editor.values.put(key, value)
        editor.delegate.putString(key, value)
        editor.apply()
    }
}
