package app.feedback2

import app.events.FunctionalCallback
import app.events.SingletonCallback
import app.library.SongListOps
import app.playback.SessionState
import app.util2.AppPrefs
import prefs.AppPreferences
import io.reactivex.rxjava3.internal.functions.Functions as ErrorHandlers
import prefs.PrefsWrapper
import java.util.concurrent.TimeUnit
import appcontext.AppContextHolder

/**
 * Decides whether the feedback ask dialog should appear, based on the rated-us state, two cached
 * config flags and the values the dialog writes to the Feedback preferences. Touching the object
 * also starts a subscription on the play-state stream.
 */
object FeedbackAskHelper {
    @JvmField
    val prefsLazy = lazy {
        PrefsWrapper(
            AppContextHolder.appContext.getSharedPreferences(
                "Feedback",
                0
            )
        )
    }
    /**
     * Null means the flag has not been read yet. Once read, each flag stays cached for the life of
     * the process.
     */
    @JvmField
    var cachedEnabled: Boolean? = null
    @JvmField
    var cachedEnabledV2: Boolean? = null

    /**
     * Returns false once the user has rated or when isEnable is off. Before the first display, the
     * answer is the IS_PLAYED_MUSIC flag. After it, isEnableV2 must be on, fewer than 3 displays
     * must have happened and at least 86,400,000 ms must have passed since the last one. For
     * example, two displays with the last one 25 hours ago gives true.
     */
    fun shouldShowAsk(): Boolean {
        if (!AppPrefs.getInstance(AppContextHolder.appContext).hasRatedUs()) {
            if (cachedEnabled == null) {
                cachedEnabled =
                    AppPreferences.getBoolean(AppContextHolder.appContext, "feedback_ask_config", "isEnable", true)
            }
            if (cachedEnabled ?: true) {
                if (!isAskDialogShown()) {
                    return getPrefs().getBoolean("IS_PLAYED_MUSIC", false)
                } else if (cachedEnabledV2 == null) {
                    cachedEnabledV2 = AppPreferences.getBoolean(
                        AppContextHolder.appContext,
                        "feedback_ask_config",
                        "isEnableV2",
                        false
                    )
                }
                if (cachedEnabledV2 ?: false) {
                    val rateInGG: Boolean = AppPrefs.getInstance(AppContextHolder.appContext).hasRatedUs()
                    val showedCount: Int = FeedbackAskHelper.getShowCount()
                    val showedTime: Long = getPrefs().getLong("ASK_DIALOG_SHOWED_TIME", 0)
                    // at most 3 asks, at least one day apart
                    if (!rateInGG && showedCount < 3 && Math.abs(showedTime - System.currentTimeMillis()) >= 86400000L) {
                        return true
                    }
                }
            }
        }
        return false
    }

    fun isAskDialogShown(): Boolean = getPrefs().getBoolean("IS_ASK_DIALOG_IS_SHOWED", false)

    fun getPrefs() = prefsLazy.value

    /**
     * When no count is stored, the default is 1 if the shown flag is set, otherwise 0.
     */
    fun getShowCount() = getPrefs().getInt(
        "ASK_DIALOG_SHOWED_COUNT",
        if (isAskDialogShown()) 1 else 0
    )


    /**
     * Built when the object is initialized. The debounce lets a filtered play-state event through
     * only after 3 seconds without a newer one.
     */
    @JvmField
    val subscription = SessionState.playStateSubject
        .filter(SongListOps.SONG_PATH_LIST)
        .debounce(3000L, TimeUnit.MILLISECONDS)
        .map(FunctionalCallback.KIND_3)
        .subscribe(
            SingletonCallback.KIND_6,
            ErrorHandlers.ON_ERROR_MISSING,
            ErrorHandlers.EMPTY_ACTION
        )
}
