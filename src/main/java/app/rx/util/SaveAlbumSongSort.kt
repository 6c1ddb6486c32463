/*
 * When invoked, encodes the held sort status and stores it as a string under "Album_Song", so this
 * object can be passed wherever a no-argument callback is expected.
 */
package app.rx.util

import dev.android.player.framework.storage.sort.data.SortStatus
import prefs.PrefsWrapper

class SaveAlbumSongSort(private val status: SortStatus) : Function0<Unit> {

    override fun invoke() {
        val preferencesEditor = SessionStore.preferences().edit()
        val value = SessionStore.encodeStatus(status)
        val editor = preferencesEditor as PrefsWrapper.Editor
        // The one encoded value goes to both the values map and the delegate before apply, keeping
        // the two in step.
        editor.values.put("Album_Song", value)
        editor.delegate.putString("Album_Song", value)
        editor.apply()
    }
}
