/*
 * Drives the storage permission flow under Robolectric in two ways: through MainActivity launched
 * without storage access, and through a StoragePermissionFragment added by hand to a bare, themed
 * AppCompatActivity. Both ways feed the system's reply through answer(), which replays one result
 * into the activity and drains the main looper, so the dialogs that follow are committed before
 * the case looks them up. The end-to-end case counts started VelveTecService intents to tell
 * whether start-up work has run. StartPath.forget() runs after every case.
 */
package app.permission2

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Looper
import android.provider.Settings
import androidx.appcompat.app.AppCompatActivity
import dev.android.player.framework.storage.sync.VelveTecService
import musicplayer.mp3player.playmusic.R
import musicplayer.mp3player.playmusic.ui.StartPath
import musicplayer.mp3player.playmusic.ui.main.MainActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

/**
 * The storage request as the main screen runs it (MainActivity started without access): a first
 * denial offers the request again, a second one leads to the app's settings page, and the start-up
 * work runs once access is given.
 */
@RunWith(RobolectricTestRunner::class)
class StoragePermissionFragmentTest {
    @After
    fun forgetTheService() = StartPath.forget()

    /**
     * The theme is set before setup() drives onCreate, so the fragment and its dialogs inflate
     * against the app's styles.
     */
    private fun host(): ActivityController<AppCompatActivity> {
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java)
        controller.get().setTheme(R.style.AppTheme)
        return controller.setup()
    }

    /**
     * The system's reply is simulated here. The check first confirms that the last request asked
     * for WRITE_EXTERNAL_STORAGE. Only one result is passed, which matches a single-permission
     * request. Idling afterwards lets anything posted by the result handler run before the caller
     * searches the child fragment manager.
     */
    private fun answer(activity: AppCompatActivity, result: Int) {
        val request = shadowOf(activity).lastRequestedPermission
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, request.requestedPermissions[0])
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(result))
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun deniedTwiceThenGrantedInSettingsStartsTheApp() {
        // MainActivity is launched without storage access, so it attaches the permission fragment
        // under the "InternalFragment" tag.
        val app = StartPath.app(grantStorage = false)
        val controller = Robolectric.buildActivity(MainActivity::class.java, Intent(app, MainActivity::class.java)).setup()
        val activity = controller.get()
        // The cast throws if MainActivity did not add the fragment, so the case fails at once.
        val fragment = activity.supportFragmentManager.findFragmentByTag("InternalFragment") as StoragePermissionFragment
        // The main screen's start-up work begins the library sync.
        val started = { generateSequence { shadowOf(app).nextStartedService }.count { it.component?.className == VelveTecService::class.java.name } }

        // Each call to started() drains the shadow's queue of started services. It therefore
        // counts only the VelveTecService starts since the previous call. As a result, the later
        // check of 1 covers only what the resume triggered.
        answer(activity, PackageManager.PERMISSION_DENIED)
        // The denial dialogs live in the fragment's child manager, not the activity's.
        val first = fragment.childFragmentManager.findFragmentByTag("PermissionDeniedDialog") as PermissionDeniedDialog
        assertNotNull(first.binding28)

        // "Allow" asks the system again; a second denial leads to the settings dialog.
        first.binding28!!.allowButton.performClick()
        // Idling lets anything the click posted run before answer() reads the last request.
        shadowOf(Looper.getMainLooper()).idle()
        answer(activity, PackageManager.PERMISSION_DENIED)
        val second = fragment.childFragmentManager
            .findFragmentByTag("PermissionDeniedNoTipsDialog") as PermissionDeniedNoTipsDialog
        // binding29!! throws if the dialog's view is not bound yet.
        second.binding29!!.btnOpenSetting.performClick()
        val settings = shadowOf(activity).nextStartedActivity
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.action)
        // The intent must open this package's details page, whose URI is "package:" followed by
        // the package name.
        assertEquals("package:" + activity.packageName, settings.dataString)
        // Two denials and a trip to settings must not start the sync.
        assertEquals(0, started())

        // Back from the settings page with access given: the start-up work runs once and the
        // permission fragment leaves.
        shadowOf(activity.application).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        // The pause/resume pair stands in for returning from the settings page. Access is granted
        // on the shadow application first, so the resume sees it.
        controller.pause().resume()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(1, started())
        assertNull(activity.supportFragmentManager.findFragmentByTag("InternalFragment"))
    }

    @Test
    fun denyClosesTheFirstDialogWithoutStarting() {
        // This case bypasses MainActivity. onGranted is replaced with a counter, so only the
        // fragment's own dialogs are exercised.
        val controller = host()
        val activity = controller.get()
        val fragment = StoragePermissionFragment()
        // commitNow attaches the fragment synchronously, so it has a child manager before the
        // request below.
        activity.supportFragmentManager.beginTransaction().add(fragment, "InternalFragment").commitNow()
        var started = 0
        fragment.onGranted = { started++ }

        fragment.requestStoragePermission(true)
        answer(activity, PackageManager.PERMISSION_DENIED)
        val first = fragment.childFragmentManager.findFragmentByTag("PermissionDeniedDialog") as PermissionDeniedDialog
        first.binding28!!.denyButton.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // Once the looper is idled, the dialog's tag is gone from the child manager and onGranted
        // has not run.
        assertNull(fragment.childFragmentManager.findFragmentByTag("PermissionDeniedDialog"))
        assertEquals(0, started)
    }
}
