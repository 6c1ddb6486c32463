package app.rx.util

import dev.android.player.framework.storage.sort.data.SortStatus
import prefs.PrefsWrapper

class SaveAllSongSort(private val status: SortStatus) : Function0<Unit> {

    override fun invoke() {
        val preferencesEditor = SessionStore.preferences().edit()
        val value = SessionStore.encodeStatus(status)
        val editor = preferencesEditor as PrefsWrapper.Editor
        // Both the values copy and the delegate get one encoded value under "All_Song", kept in
        // step.
        editor.values.put("All_Song", value)
        editor.delegate.putString("All_Song", value)
        editor.apply()
    }
}
