/*
 * Drives the debug screen under Robolectric. Each test opens DebugActivity, finds a button by its
 * label text, clicks it and drains the main looper. It then checks the toast, fragment, started
 * intent, broadcast or preference that the click produced. The tap helper reuses an activity when
 * one is passed, so several taps can build up state on the same screen. The lambda in the sheet
 * test opens a fresh activity for each label, so dialogs from earlier taps can never satisfy a
 * later check. Two tests first seed a fresh database or a preference, because the buttons they tap
 * read that data.
 */
package musicplayer.mp3player.playmusic.ui.settings.debug

import android.os.Looper
import android.view.View
import android.widget.Button
import app.actions.StorageLessRecommenderDialog
import app.battery.BatteryDialogFragment
import app.click.DeletePermissionDialog
import app.click.SdCardPermissionDialog
import app.feedback2.FeedbackAskDialogFragment
import app.permission2.PermissionDeniedDialog
import app.permission2.PermissionDeniedNoTipsDialog
import app.ui.click.FeedbackThanksDialog
import app.database.provider.DatabaseProvider
import app.ringtone.SetRingtoneDialog
import app.util2.AppPrefs
import android.content.ContentValues
import android.database.sqlite.SQLiteDatabase
import android.widget.TextView
import debug.DebugDialog
import dev.android.player.framework.storage.provider.useFreshDatabase
import java.io.File
import loading.LoadingDialogFragment
import deletedialog.DeleteRetryDialog
import musicplayer.mp3player.playmusic.R
import notificationaccess.NotificationAccessDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** The developer screen: each button runs the DebugActivity kind of one first-commit dispatcher. */
@RunWith(RobolectricTestRunner::class)
class DebugActivityTest {

    /**
     * setup runs create, start and resume, so the views and the fragment manager are ready to
     * receive clicks.
     */
    private fun open(): DebugActivity = Robolectric.buildActivity(DebugActivity::class.java).setup().get()

    /** Opens the screen and taps the button labelled with the given string. */
    private fun tap(label: Int, activity: DebugActivity = open()): DebugActivity {
        val buttons = ArrayList<View>()
        // Collects every view whose text equals the label. The single() cast below therefore
        // requires that exactly one button on the screen carries that text.
        activity.window.decorView.findViewsWithText(buttons, activity.getString(label), View.FIND_VIEWS_WITH_TEXT)
        (buttons.single() as Button).performClick()
        // Runs work posted by the click, such as toasts, fragment transactions and activity
        // starts, so the caller sees the results before it asserts.
        shadowOf(Looper.getMainLooper()).idle()
        return activity
    }

    @Test
    fun errorKindsToastTheirMessages() {
        // All five taps share one activity. Each check reads only the most recent toast, so the
        // map order decides which message each tap is compared against.
        val activity = open()
        mapOf(
            R.string.debug_dbga_play_error_toast to R.string.error_playing_file_error, // audiofocus.ClickListener
            R.string.debug_dbgd_path_error_toast to R.string.error_playing_path_error, // feedback.ActionClickListener
            R.string.debug_dbgd_no_backup_toast to R.string.no_backup, // app.ui.listeners.ClickListener
            R.string.debug_dbgd_tag_edit_error_toast to R.string.tag_edit_error, // app.actions.ActionClickListener
            R.string.debug_d12_add_playlist_error to R.string.add_playlist_unknow_error, // unnamed.DispatchClickListener
        ).forEach { (button, message) ->
            tap(button, activity)
            assertEquals(activity.getString(message), ShadowToast.getTextOfLatestToast())
        }
    }

    @Test
    fun sheetKindsShowTheirDialogs() {
        // Each call opens a new activity, so its fragment list holds only what that label's tap
        // added.
        val fragments = { label: Int -> tap(label).supportFragmentManager.fragments }
        assertTrue(fragments(R.string.debug_dbga_permission_no_tips).any { it is PermissionDeniedNoTipsDialog })
        assertTrue(fragments(R.string.debug_dbga_permission_denied).any { it is PermissionDeniedDialog })
        assertTrue(fragments(R.string.debug_feedback_thanks).any { it is FeedbackThanksDialog })
        assertTrue(fragments(R.string.debug_feedback_ask).any { it is FeedbackAskDialogFragment })
        assertTrue(fragments(R.string.debug_search_notification_access).any { it is NotificationAccessDialog })
        assertTrue(fragments(R.string.debug_d9_storage_less).any { it is StorageLessRecommenderDialog }) // app.ui.click.ActionClickListener
        // app.sleeptimer.ActionClickListener's default kind shows the delete-permission sheet with no callback.
        assertNull(fragments(R.string.debug_d1_delete_permission).filterIsInstance<DeletePermissionDialog>().single().callback)
        // The battery prompt: app.ringtone.ViewActionListener shows the first one, ClickDispatcher the follow-up.
        assertTrue(fragments(R.string.debug_battery_first).filterIsInstance<BatteryDialogFragment>().single().isFirst)
        // isFirst is what separates the two battery prompts: the first button must yield true and
        // the second false.
        assertFalse(fragments(R.string.debug_battery_second).filterIsInstance<BatteryDialogFragment>().single().isFirst)
        // The part-failed sheet (app.ui.QueueActionListener): with no failed song and no callback its OK just closes it.
        val activity = tap(R.string.debug_dbge_delete_part_failed)
        val sheet = activity.supportFragmentManager.fragments.filterIsInstance<DeleteRetryDialog>().single()
        // The click goes to the btn_cancel view, which the test treats as OK. With no failed song
        // and no callback, the only expected effect is that the sheet is removed.
        sheet.requireView().findViewById<View>(R.id.btn_cancel).performClick()
        // Dismissal goes through a fragment transaction, so the looper must drain before the sheet
        // can be seen as gone.
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(activity.supportFragmentManager.fragments.none { it is DeleteRetryDialog })
        // unnamed.ActionClickListener's default kind: the saving-tags loading dialog, cancellable.
        val loading = tap(R.string.debug_perm_saving_tags).supportFragmentManager.findFragmentByTag("LoadingDialogComponent") as LoadingDialogFragment
        // The loading dialog gets its text and cancel flag through its arguments bundle, under
        // EXTRA_MSG and EXTRA_IS_CANCEL. The test reads them there rather than from views.
        assertEquals(loading.getString(R.string.saving_tags), loading.requireArguments().getString("EXTRA_MSG"))
        assertTrue(loading.requireArguments().getBoolean("EXTRA_IS_CANCEL"))
        // app.sleeptimer.ClickDispatcher2's kind: the debug dialog with the app's version.
        val debug = tap(R.string.debug_lst_debug_dialog)
        val message = debug.supportFragmentManager.fragments.filterIsInstance<DebugDialog>().single()
            .requireDialog().findViewById<TextView>(android.R.id.message).text.toString()
        // The message must start with "Version " followed by the package manager's versionName.
        // The full message is passed as the failure text, so a mismatch shows what was displayed.
        assertTrue(message, message.startsWith("Version ${debug.packageManager.getPackageInfo(debug.packageName, 0).versionName}"))
    }

    /** app.ui.click.MenuClickListener: the SD-card sheet's Allow (kind 1) closes it; kind 3 offers the first song as ringtone. */
    @Test
    fun sdCardAllowClosesItsSheetAndRingtoneOpensTheFirstSongsSheet() {
        val app = RuntimeEnvironment.getApplication()
        // Starts from a fresh database, so the row inserted next is the only song and therefore
        // the first one the ringtone button can pick.
        useFreshDatabase(app)
        // A real file of 60,000 zero bytes under filesDir gives the row a path that exists on
        // disk.
        val song = File(app.filesDir, "Rain.mp3").apply { writeBytes(ByteArray(60_000)) }
        // CONFLICT_REPLACE overwrites any existing row with _id 9 instead of failing the insert.
        DatabaseProvider.getDatabase(app).insert("musics", SQLiteDatabase.CONFLICT_REPLACE, ContentValues().apply {
            put("_id", 9L); put("title", "Rain"); put("artist", "Ann"); put("artist_id", 3L)
            put("album", "Album"); put("album_id", 5L); put("_data", song.path); put("duration", 180_000L)
        })
        // Both sheets open on the same activity, and the ringtone tap comes only after the SD-card
        // sheet is confirmed closed.
        val activity = tap(R.string.debug_dbge_sd_card_permission)
        activity.supportFragmentManager.fragments.filterIsInstance<SdCardPermissionDialog>().single()
            .requireView().findViewById<View>(R.id.btn_access).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(activity.supportFragmentManager.fragments.none { it is SdCardPermissionDialog })
        tap(R.string.debug_lib_ringtone_first_song, activity)
        val ringtone = activity.supportFragmentManager.fragments.filterIsInstance<SetRingtoneDialog>().single()
        // Comparing pairs checks path and name in one assertion. The expected name is the title
        // column, Rain, not the file name Rain.mp3.
        assertEquals(song.path to "Rain", ringtone.requireArguments().getString("extra_arg_path") to ringtone.requireArguments().getString("extra_arg_name"))
    }

    @Test
    fun adPreferencesKindOpensTheAdConfigPage() {
        // The activity's shadow records each intent passed to startActivity. nextStartedActivity
        // removes and returns the oldest one.
        val intent = shadowOf(tap(R.string.debug_dbga_ad_preferences)).nextStartedActivity
        assertEquals(DebugAdPreferenceActivity::class.java.name, intent.component!!.className)
        // The page is built from the exact intent the debug screen sent, so any extras it carries
        // reach the new activity.
        val page = Robolectric.buildActivity(DebugAdPreferenceActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        // One tab per ad config entry, titled through MultiFunction.tabTitles; the first tab's page edits its key.
        val tabs = page.findViewById<com.google.android.material.tabs.TabLayout>(R.id.debug_ad_tabs)
        // Tab titles are compared, in order, with the first element of each TABS pair. Reordering
        // or adding entries to TABS changes the expected list without editing the test.
        assertEquals(DebugAdPreferenceActivity.TABS.map { it.first }, (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text.toString() })
        val shown = page.supportFragmentManager.fragments.filterIsInstance<app.debug.adprefs.DebugAdPrefFragment>().single()
        // Exactly one DebugAdPrefFragment is expected to be attached, the first tab's, and its key
        // argument names the splash full ad config.
        assertEquals("splash_full_ad_config", shown.requireArguments().getString("extra_arg_key"))
        // The hosted ad config page: remote text, local copy and its Save button.
        assertNotNull(page.findViewById(R.id.remote_data))
        assertNotNull(page.findViewById(R.id.btn_save))
    }

    @Test
    fun binderDiedAndTermsFlagKinds() {
        val app = RuntimeEnvironment.getApplication()
        tap(R.string.debug_binder_died) // app.sleeptimer.ClickDispatcher
        // The broadcast is picked out by its action from all recorded broadcasts. single fails if
        // none, or more than one, was sent with that action.
        val sent = shadowOf(app).broadcastIntents.single { it.action == "musicplayer.mp3player.playmusic.Binder.Died" }
        // The broadcast must be addressed to the app's own package.
        assertEquals(app.packageName, sent.`package`)
        // app.scan.DispatchingClickListener clears the terms and first-ad flags.
        AppPrefs.getInstance(app).setTermsServiceShown(true)
        tap(R.string.debug_dbge_clear_terms_flags)
        assertFalse(AppPrefs.getInstance(app).isTermsServiceShown())
        // The clear action confirms itself with this literal text rather than a string resource.
        assertEquals("Clear Success", ShadowToast.getTextOfLatestToast())
    }
}
