package app.rx.util

import dev.android.player.framework.storage.sort.data.SortStatus
import prefs.PrefsWrapper

class SaveGenreSongSort(private val status: SortStatus) : Function0<Unit> {

    override fun invoke() {
        val preferencesEditor = SessionStore.preferences().edit()
        val value = SessionStore.encodeStatus(status)
        val editor = preferencesEditor as PrefsWrapper.Editor
        // The same encoded value goes to the values copy and the delegate, so both agree on
        // "Genre_Song".
        editor.values.put("Genre_Song", value)
        editor.delegate.putString("Genre_Song", value)
        editor.apply()
    }
}
