package musicplayer.mp3player.playmusic.ui.settings

import android.content.Context
import android.util.AttributeSet
import androidx.preference.Preference
import language.LanguageManager
import musicplayer.mp3player.playmusic.R

/** The settings row of the app language; its summary is the chosen language. */
class LanguagePreference(context: Context, attrs: AttributeSet?) : Preference(context, attrs) {

    override fun getSummary(): CharSequence? {
        val code = LanguageManager.current
        return if (code == LanguageManager.systemLanguage) context.getString(R.string.system) else code
    }
}
