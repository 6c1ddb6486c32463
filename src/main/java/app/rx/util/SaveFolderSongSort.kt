package app.rx.util

import dev.android.player.framework.storage.sort.data.SortStatus
import prefs.PrefsWrapper

class SaveFolderSongSort(private val status: SortStatus) : Function0<Unit> {

    override fun invoke() {
        val preferencesEditor = SessionStore.preferences().edit()
        val value = SessionStore.encodeStatus(status)
        val editor = preferencesEditor as PrefsWrapper.Editor
        // The values copy and the delegate both receive this encoded value, keeping "Folder_Song"
        // consistent between them.
        editor.values.put("Folder_Song", value)
        editor.delegate.putString("Folder_Song", value)
        editor.apply()
    }
}
