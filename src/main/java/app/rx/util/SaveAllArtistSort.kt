/*
 * When invoked, encodes the held sort status and saves it under "All_Artist" in both the editor's
 * values map and its delegate, then applies.
 */
package app.rx.util

import dev.android.player.framework.storage.sort.data.SortStatus
import prefs.PrefsWrapper

class SaveAllArtistSort(private val status: SortStatus) : Function0<Unit> {

    override fun invoke() {
        val preferencesEditor = SessionStore.preferences().edit()
        val value = SessionStore.encodeStatus(status)
        // The cast needs SessionStore's editor to be a PrefsWrapper.Editor; any other editor type
        // throws ClassCastException here.
        val editor = preferencesEditor as PrefsWrapper.Editor
        editor.values.put("All_Artist", value)
        editor.delegate.putString("All_Artist", value)
        editor.apply()
    }
}
