package app.debug.adprefs

import android.content.Context
import android.content.SharedPreferences
import appcontext.AppContextHolder

/** Local overrides of the ad config entries, edited by DebugAdPrefFragment: one JSON text per key. */
internal object DebugAdPrefStore {

    val preferences: SharedPreferences by lazy {
        AppContextHolder.context.getSharedPreferences("debug_ad_pref", Context.MODE_PRIVATE)
    }

    /** The stored JSON text for key, or "" when none is stored. */
    fun getLocalConfig(key: String): String = preferences.getString(key, "") ?: ""
}
