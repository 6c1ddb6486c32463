package app.dialog.priority

import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.media.AudioManager
import android.os.Environment
import android.os.Looper
import android.os.PowerManager
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.lifecycleScope
import app.actions.StorageLessRecommenderDialog
import app.battery.BatteryDialogFragment
import app.battery.BatteryUtils
import app.feedback2.FeedbackAskDialogFragment
import app.feedback2.FeedbackAskHelper
import app.playback.MusicServiceBridge
import app.playback.PlaybackServiceBinder
import app.util2.AppPrefs
import appcontext.AppContextHolder
import audiofocus.AudioFocusPrefs
import audio.AudioFocusReporter
import audiofocus.FocusLossDialog
import kotlinx.coroutines.Job
import musicplayer.mp3player.playmusic.R
import musicplayer.mp3player.playmusic.ui.StartPath
import musicplayer.mp3player.playmusic.ui.main.MainActivity
import notificationaccess.NotificationAccessDialog
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowStatFs
import prefs.AppPreferences

/**
 * The startup dialogs as the main screen runs them (MainActivityCreateShow once its create has
 * storage access): the first one due is shown, and only that one.
 */
@RunWith(RobolectricTestRunner::class)
class MainActivityCreateShowTest {
    private val app get() = StartPath.app()

    @Before
    fun setUp() {
        AppContextHolder.set(app)
        // These stores live as long as the process; an earlier test may have written to them.
        AudioFocusPrefs.prefs.edit().clear().commit()
        BatteryUtils.prefs.edit().clear().commit()
        NotificationAccessDialog.PrefsHolder.prefs = null
        FeedbackAskHelper.getPrefs().edit().clear().commit()
        AppPrefs.instance = null
        // The consent prompt was answered on an earlier start.
        AppPreferences.getPrefs(app).edit().putInt("consent_prompt_count", 1).commit()
        // Plenty of free space, the battery exemption granted and notifications on, unless a step
        // says otherwise.
        freeSpace(1_000_000)
        exempt(true)
        // The app is already in the foreground when the main screen starts (after the splash), so
        // the foreground dialogs (AppForegroundShow) have had their turn.
        Robolectric.buildActivity(AppCompatActivity::class.java).apply { get().setTheme(R.style.AppTheme) }.setup()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** The notification-access prompt counts its shows in a store it keeps for the process. */
    @After
    fun forgetNotificationPrompt() {
        NotificationAccessDialog.PrefsHolder.prefs = null
        StartPath.forget()
    }

    private fun freeSpace(blocks: Int) = ShadowStatFs.registerStats(Environment.getDataDirectory(), 1_000_000, blocks, blocks)

    private fun exempt(exempt: Boolean) = shadowOf(app.getSystemService(Context.POWER_SERVICE) as PowerManager)
        .setIgnoringBatteryOptimizations(app.packageName, exempt)

    /** Starts the main screen by its Intent and returns the startup dialogs it shows (none once its checks have run). */
    private fun startUp(done: () -> Boolean = { false }): List<String> {
        val main = Robolectric.buildActivity(MainActivity::class.java, Intent(app, MainActivity::class.java)).setup().get()
        val shown = { main.supportFragmentManager.fragments.filterIsInstance<DialogFragment>().map { it.javaClass.simpleName } }
        val checks = main.lifecycleScope.coroutineContext[Job]!!
        StartPath.settle { shown().isNotEmpty() || done() || checks.children.none() }
        shadowOf(Looper.getMainLooper()).idle()
        return shown()
    }

    @Test
    fun firstDueDialogIsShownAlone() {
        // A lost audio focus comes before low storage, and the consent not yet answered before both.
        AudioFocusPrefs.saveFocusState(AudioManager.AUDIOFOCUS_LOSS)
        freeSpace(0)
        AppPreferences.getPrefs(app).edit().remove("consent_prompt_count").commit()
        val consent = { ShadowDialog.getLatestDialog()?.findViewById<View>(R.id.ad_consent_continue_btn) }
        assertEquals(emptyList<String>(), startUp { consent() != null })
        consent()!!.performClick()
        assertEquals(listOf(FocusLossDialog::class.java.simpleName), startUp())

        // "Don't remind me" drops the focus dialog, so low storage is next.
        AudioFocusPrefs.prefs.edit().putBoolean("IS_NO_REMINDER", true).commit()
        assertEquals(listOf(StorageLessRecommenderDialog::class.java.simpleName), startUp())

        // With space again, the missing battery exemption is next.
        freeSpace(1_000_000)
        exempt(false)
        assertEquals(listOf(BatteryDialogFragment::class.java.simpleName), startUp())

        // Exempt now, so notifications turned off are next.
        exempt(true)
        (shadowOf(app.getSystemService(NotificationManager::class.java))).setNotificationsEnabled(false)
        assertEquals(listOf(NotificationAccessDialog::class.java.simpleName), startUp())

        // Notifications on again; music was played and the user left through the exit dialog, so
        // the like-the-app ask is next.
        (shadowOf(app.getSystemService(NotificationManager::class.java))).setNotificationsEnabled(true)
        FeedbackAskHelper.getPrefs().edit().putBoolean("IS_PLAYED_MUSIC", true).putBoolean("IS_APP_EXIT", true).commit()
        assertEquals(listOf(FeedbackAskDialogFragment::class.java.simpleName), startUp())

        // Asked once already; 200 s played passes the first 180 s step, so rate-us is next, and
        // the step goes up so the next start asks nothing.
        (MusicServiceBridge.service as PlaybackServiceBinder).service.playedTime = 200
        val rate = { ShadowDialog.getLatestDialog()?.findViewById<View>(R.id.rate_confirm) }
        assertEquals(emptyList<String>(), startUp { rate() != null })
        assertNotNull(rate())
        assertEquals(2L, AppPrefs.preferences.getLong("delay_rate_time", 1))
        startUp()
        assertEquals(2L, AppPrefs.preferences.getLong("delay_rate_time", 1))
    }

    @Test
    fun focusLossDialogSaysWhatResumeIsFor() {
        // Another app takes the sound: the player's focus callback broadcasts the loss, which the
        // app's receiver stores; the next start of the main screen asks whether to resume.
        AudioFocusReporter(app).notifyStop(AudioManager.AUDIOFOCUS_LOSS)
        StartPath.settle { AudioFocusPrefs.prefs.getInt("AUDIO_FOCUS_STATE", 0) == AudioManager.AUDIOFOCUS_LOSS }
        assertEquals(listOf(FocusLossDialog::class.java.simpleName), startUp())
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue("title", dialog.findViewById<TextView>(R.id.tv_title).text.isNotBlank())
        assertTrue("message", dialog.findViewById<TextView>(R.id.tv_message).text.isNotBlank())
    }
}
