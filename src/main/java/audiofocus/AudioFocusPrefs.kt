package audiofocus

import prefs.PrefsWrapper
import prefs.PrefsWrapper.Editor
import appcontext.AppContextHolder

object AudioFocusPrefs {

    /**
     * The preferences file is opened on first use of prefs, so AppContextHolder.context must be
     * set before then.
     */
    private val prefsLazy = lazy { PrefsWrapper(AppContextHolder.context.getSharedPreferences("AudioFocusLoss", 0)) }
    val prefs: PrefsWrapper get() = prefsLazy.value

    fun saveFocusState(state: Int) {
        // The wrapper keeps its own copy of pending values next to the platform editor
        val editor = prefs.edit() as Editor
        // Both writes carry the same key and value so the wrapper's copy matches what the platform
        // editor commits.
        editor.values.put("AUDIO_FOCUS_STATE", state)
        editor.delegate.putInt("AUDIO_FOCUS_STATE", state)
        editor.apply()
    }
}
