package app.rx.util

import prefs.PrefsWrapper
import unnamed.ListLogUtils

class PlaylistKeyRemover(
    private val playlistId: Long
) : Function0<Unit> {

    override fun invoke() {
        // For playlistId 42 the key is "PlayList(42)", and only that exact key is removed below.
        val key = String.format("PlayList(%d)", playlistId)

        ListLogUtils.logConcat("PlayList Key =", key, "SortBusiness")
        val editor = SessionStore.preferences().edit() as PrefsWrapper.Editor
        // Drop the key from the editor's cache and from the backing preferences
        editor.values.remove(key)
        editor.delegate.remove(key)
        editor.apply()
    }
}
