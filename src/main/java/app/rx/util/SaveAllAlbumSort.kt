package app.rx.util

import dev.android.player.framework.storage.sort.data.SortStatus
import prefs.PrefsWrapper

class SaveAllAlbumSort(private val status: SortStatus) : Function0<Unit> {

    override fun invoke() {
        val preferencesEditor = SessionStore.preferences().edit()
        val value = SessionStore.encodeStatus(status)
        val editor = preferencesEditor as PrefsWrapper.Editor
        // The same encoded value goes to the values copy and the delegate, so both hold "All_Album"
        // alike.
        editor.values.put("All_Album", value)
        editor.delegate.putString("All_Album", value)
        editor.apply()
    }
}
