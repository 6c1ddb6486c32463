/*
 * Hosts the main screen: onCreate inflates the layout, checks its two required views, empties the
 * fragment back stack and installs a fresh MainFragment. It then either defers the startup work in
 * onStartApp until a headless permission fragment reports storage access (Android M and later) or
 * runs it at once. That work applies promoter parameters, starts background loads and syncing, may
 * load the exit card ad, records first-run preferences and finally passes the launch intent to
 * handleIntent, which onNewIntent also uses for later intents. Back presses always open an exit
 * dialog.
 */
package musicplayer.mp3player.playmusic.ui.main

import app.events.SwitchingCallback
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.MenuItem
import android.widget.FrameLayout
import androidx.activity.OnBackPressedCallback
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.edit
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBindings
import app.dialog.priority.MainActivityCreateShow
import app.events.ErrorIgnoringConsumer
import app.library.DataManager
import app.library.MissingSongsFunction
import app.main.MainFragment
import app.velvetec.AppUtils
import app.permission2.StoragePermissionFragment
import app.player.tasks.ActivityConsumer
import app.ui.components.ExitDialogFragment
import app.ui.detail.PlaybackActivity
import app.util2.AppLogger
import app.util2.AppPrefs
import app.util2.StorageUtils
import adconfig.AdConfigPrefs
import adconfig.NativeCardConfig
import audio.DialogHelper
import dev.android.player.framework.storage.sync.VelveTecService
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.internal.functions.Functions
import io.reactivex.rxjava3.schedulers.Schedulers
import kotlinx.coroutines.launch
import musicplayer.mp3player.playmusic.R
import musicplayer.mp3player.playmusic.base.view.BottomPlayerVew
import musicplayer.mp3player.playmusic.ui.search.SearchActivity
import nativeads.NativeCardAdManager
import promo.consent.PromoterConfig
import app.tasks.DispatchCallable
import rx.scheduler.SchedulerCallable
import util.disposable.DisposableMap

class MainActivity : PlaybackActivity() {

    /**
     * Only ACTION_VIEW (URI in data) and ACTION_SEND (URI in EXTRA_STREAM) are handled; a missing
     * or empty URI or no storage permission ends the call with no work. The callable runs on the
     * io scheduler, and its result and error handlers run on the main thread.
     */
    private fun handleIntent(intent: Intent) {
        val disposable: Disposable
        when (intent.action) {
            Intent.ACTION_VIEW -> {
                val uri = intent.data ?: return
                if (!StorageUtils.hasStoragePermission(this)) return
                if (uri.toString().isEmpty()) return

                disposable = Observable.fromCallable(DispatchCallable(this, uri, 1))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                        ActivityConsumer(this, true),
                        unnamed.ResultHandler(this, uri, 3),
                        Functions.EMPTY_ACTION
                    )
            }

            Intent.ACTION_SEND -> {
                val uri: Uri = intent.getParcelableExtra(Intent.EXTRA_STREAM) ?: return
                if (!StorageUtils.hasStoragePermission(this)) return
                if (uri.toString().isEmpty()) return

                disposable = Observable.fromCallable(DispatchCallable(this, uri, 1))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                        ActivityConsumer(this, true),
                        unnamed.ResultHandler(this, uri, 3),
                        Functions.EMPTY_ACTION
                    )
            }

            else -> return
        }
        // Every branch either assigns disposable or returns early, so this line only ever sees a
        // real subscription.
        AppUtils.bindToContext(disposable, this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val view = layoutInflater.inflate(R.layout.activity_main, null, false)
        // A missing bottom player or fragment container aborts onCreate with a
        // NullPointerException naming the resource.
        if (ViewBindings.findChildViewById<BottomPlayerVew>(view, R.id.bottom_player) == null) {
            throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(R.id.bottom_player)
            )
        }
        if (ViewBindings.findChildViewById<FrameLayout>(view, R.id.fragment_container) == null) {
            throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(R.id.fragment_container)
            )
        }
        setContentView(view as ConstraintLayout)

        var permissionFragment: StoragePermissionFragment? = null
        try {
            // Clear the whole back stack before the main fragment is shown again.
            try {
                val manager = supportFragmentManager
                if (manager.backStackEntryCount > 0) {
                    // Popping from entry 0 with POP_BACK_STACK_INCLUSIVE removes that entry and
                    // every entry above it in one call.
                    val entry = manager.getBackStackEntryAt(0)
                    manager.popBackStack(entry.id, FragmentManager.POP_BACK_STACK_INCLUSIVE)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            // commitAllowingStateLoss does not throw when the state was already saved; any other
            // failure is printed and onCreate carries on.
            supportFragmentManager.beginTransaction()
                .apply {
                    // Any fragment already in the container or tagged as MainFragment, such as one
                    // the manager restored after recreation, is removed so only the new instance
                    // remains.
                    supportFragmentManager.findFragmentById(R.id.fragment_container)?.let { remove(it) }
                    supportFragmentManager.findFragmentByTag(MainFragment::class.java.simpleName)
                        ?.let { remove(it) }
                    Log.d("MainFragment", "showLocalSongs() called")
                    val frag = MainFragment()
                    replace(R.id.fragment_container, frag, MainFragment::class.java.simpleName)
                }
                .commitAllowingStateLoss()
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // onStartApp is only built here; it runs later as the permission fragment's onGranted, or
        // directly when there is no such fragment. Inside it, the cached-songs chain is observed
        // on Schedulers.single, so SwitchingCallback runs off the main thread, and its errors go
        // to ErrorIgnoringConsumer.
        val onStartApp: () -> Unit = {
            val params = PromoterConfig.PromoterParams()
            params.serverUrl = ""
            params.adMobPubId = "pub-0000000000000000"
            params.forceConsent = true
            try {
                // A failure while applying the promoter parameters is printed, and the rest of
                // startup still runs.
                PromoterConfig.applyPromoterParams(this, params)
            } catch (e: Exception) {
                e.printStackTrace()
            }

            DisposableMap.add(
                this,
                Observable.fromCallable(SchedulerCallable.RINGTONE_FILES)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe()
            )
            VelveTecService.startSync(this)
            val dataManager = DataManager.InstanceHolder.INSTANCE
            DisposableMap.add(
                this,
                dataManager.getCachedSongs()
                    .flatMap(MissingSongsFunction(dataManager))
                    .subscribeOn(Schedulers.io())
                    .observeOn(Schedulers.single())
                    .subscribe(
                        SwitchingCallback(this, 5),
                        ErrorIgnoringConsumer.INSTANCE,
                        Functions.EMPTY_ACTION
                    )
            )

            lifecycleScope.launch {
                // Launched in lifecycleScope, so the coroutine is cancelled when the activity is
                // destroyed.
                MainActivityCreateShow(this@MainActivity)
            }

            NativeCardAdManager.exitState = NativeCardConfig.getInstance(this)
            if (NativeCardAdManager.exitState?.enabled != false) {
                // Reached when the config is missing or its enabled flag is anything but false.
                val lastLoadTime = System.currentTimeMillis()
                // With no stored time the default 0 makes the elapsed time equal the current
                // clock, so the check passes; with an interval of 3600000 and a time stored
                // 3000000 ms ago, no ad is loaded.
                val timestamp = AdConfigPrefs.prefs.getLong("exit_card_load_time", 0L)
                // The exit card is loaded again once the interval (one hour by default) has passed.
                if (lastLoadTime - timestamp >= (NativeCardAdManager.exitState?.interval ?: 3600000)) {
                    NativeCardAdManager.instance.loadAd(this, null)
                }
            }

            AppPrefs.getInstance(this)

            if (!AppPrefs.preferences.contains("new_user")) {
                // The key is absent only on the first run, which sets new_user true and stores the
                // start version and install time; every later run finds the key and writes false.
                AppPrefs.preferences.edit {
                    putBoolean("new_user", true)
                }
                AppPrefs.preferences.edit { putInt("StartVersion", 5) }
                AppPrefs.preferences.edit {
                    val installTime = System.currentTimeMillis()
                    putLong("app_install_time", installTime)
                }
            } else {
                AppPrefs.preferences.edit {
                    putBoolean("new_user", false)
                }
            }

            if (intent != null) {
                // Handling the launch intent inside onStartApp makes it wait for the storage grant
                // on Android M and later.
                handleIntent(intent)
            }
        }

        // From Android M on, the app only starts once the internal fragment got storage access.
        permissionFragment = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // The lookup by tag reuses a fragment the manager restored after recreation instead of
            // adding a second one.
            var fragment =
                supportFragmentManager.findFragmentByTag("InternalFragment") as? StoragePermissionFragment
            if (fragment == null) {
                fragment = StoragePermissionFragment()
                // Container ID 0 adds the fragment without a view, and executePendingTransactions
                // attaches it right away, before onGranted is set and the request is made.
                supportFragmentManager.beginTransaction()
                    .add(0, fragment, "InternalFragment")
                    .commit()
                supportFragmentManager.executePendingTransactions()
            }
            fragment
        } else {
            null
        }

        if (permissionFragment != null) {
            permissionFragment.onGranted = onStartApp
            permissionFragment.requestStoragePermission(true)
        } else {
            onStartApp()
        }
        AppLogger.logEvent("Exit", "MainActivity(OnCreate)")
        // The callback is always enabled, so the default back handling never runs and back always
        // shows ExitDialogFragment.
        onBackPressedDispatcher.addCallback(object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                DialogHelper.showDialog(this@MainActivity.supportFragmentManager, ExitDialogFragment())
            }
        })
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Intents sent to a running instance go through the same action, URI and permission checks
        // as the launch intent.
        handleIntent(intent)
    }


    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Search opens SearchActivity, but the return value still comes from super, so this method
        // does not itself mark the item as consumed.
        if (item.itemId == R.id.action_search) {
            startActivity(Intent(this, SearchActivity::class.java))
        }

        return super.onOptionsItemSelected(item)
    }

    companion object {
        const val DEFAULT_FLAGS2 = 0
    }
}
