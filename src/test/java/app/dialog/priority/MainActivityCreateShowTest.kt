package app.dialog.priority

import android.content.Context
import android.media.AudioManager
import android.os.Environment
import android.os.Looper
import android.os.PowerManager
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import app.actions.StorageLessRecommenderDialog
import app.feedback2.FeedbackAskDialogFragment
import app.feedback2.FeedbackAskHelper
import appcontext.AppContextHolder
import audiofocus.AudioFocusPrefs
import audiofocus.FocusLossDialog
import kotlinx.coroutines.launch
import musicplayer.mp3player.playmusic.R
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowStatFs
import prefs.AppPreferences

/**
 * The startup dialogs as the main screen runs them (MainActivityCreateShow on its create): the
 * first one due is shown, and only that one.
 */
@RunWith(RobolectricTestRunner::class)
class MainActivityCreateShowTest {
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        AppContextHolder.set(app)
        // The consent prompt was answered on an earlier start.
        AppPreferences.getPrefs(app).edit().putInt("consent_prompt_count", 1).commit()
        // Plenty of free space and the battery exemption granted, unless a test says otherwise.
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 1_000_000, 1_000_000, 1_000_000)
        shadowOf(app.getSystemService(Context.POWER_SERVICE) as PowerManager)
            .setIgnoringBatteryOptimizations(app.packageName, true)
    }

    /** Runs the startup check over a fresh main-screen host and returns the dialogs it left shown. */
    private fun startUp(): List<String> {
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java)
        controller.get().setTheme(R.style.AppTheme)
        val activity = controller.setup().get()
        var done = false
        activity.lifecycleScope.launch {
            MainActivityCreateShow(activity)
            done = true
        }
        val deadline = System.currentTimeMillis() + 10_000
        while (!done && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
        shadowOf(Looper.getMainLooper()).idle()
        return activity.supportFragmentManager.fragments.map { it.javaClass.simpleName }
    }

    @Test
    fun firstDueDialogIsShownAlone() {
        // A lost audio focus comes before low storage.
        AudioFocusPrefs.saveFocusState(AudioManager.AUDIOFOCUS_LOSS)
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 1_000_000, 0, 0)
        assertEquals(listOf(FocusLossDialog::class.java.simpleName), startUp())

        // "Don't remind me" drops the focus dialog, so low storage is next.
        AudioFocusPrefs.prefs.edit().putBoolean("IS_NO_REMINDER", true).commit()
        assertEquals(listOf(StorageLessRecommenderDialog::class.java.simpleName), startUp())

        // With space again nothing is due; once music was played and the app was left through its
        // exit dialog, the like-the-app ask comes.
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 1_000_000, 1_000_000, 1_000_000)
        assertEquals(emptyList<String>(), startUp())
        FeedbackAskHelper.getPrefs().edit().putBoolean("IS_PLAYED_MUSIC", true).commit()
        assertEquals(emptyList<String>(), startUp())
        FeedbackAskHelper.getPrefs().edit().putBoolean("IS_APP_EXIT", true).commit()
        assertEquals(listOf(FeedbackAskDialogFragment::class.java.simpleName), startUp())
    }
}
