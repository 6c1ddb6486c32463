/*
 * Sets up the music player's process-wide state at start-up. It forces dark theme, initialises
 * shared singletons, installs a crash reporter as the default uncaught-exception handler and binds
 * the music service. It then finds which process it is running in and registers the activity
 * lifecycle callbacks that keep the activity stack, tasks and interstitial ads in step with the
 * screens. In the main process only, it also listens for network changes so AdRetryManager can
 * retry a failed interstitial load.
 */
package musicplayer.mp3player.playmusic;

import android.app.ActivityManager;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.NetworkRequest;
import android.os.Build;
import android.text.TextUtils;

import androidx.appcompat.app.AppCompatDelegate;

import core.BaseApplication;

import config.AppConfig;

import prefs.AppPreferences;

import settings.ConsentSettings;

import consent.ConsentHolder;

import app.analytics.FirebaseEventLogger;

import app.playback.MusicServiceBridge;

import app.util2.AppLogger;

import app.support.CrashReporter;

import app.activity.ActivityStack;

import app.activity.ActivityStackLifecycleAdapter;

import app.activity.ViewHooks;

import app.appopen.AppOpenActivityTracker;

import binder.BinderDiedReceiver;

import lifecycle.AppLifecycleCallbacks;

import startup.AppInitializer;

import tasks.PoolConfig;

import tasks.TaskExecutors;

import tasks.TaskLifecycleCallbacks;

import java.util.List;
import java.util.concurrent.Executor;

import musicplayer.mp3player.playmusic.advertise.AdLifecycleCallbacks;

import musicplayer.mp3player.playmusic.advertise.BottomAdvertiseProvider;

import musicplayer.mp3player.playmusic.advertise.full.AdRetryManager;

import musicplayer.mp3player.playmusic.business.delete.DeletePresenterLifecycleCallbacks;

public class MusicApplication extends BaseApplication {

    static {
        // Runs once when the class is loaded, before any activity is created, so every screen
        // starts in night mode whatever the system setting is.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        AppInitializer.init(this);
        // CrashReporter is given the handler that was installed before it, and setting it this
        // early lets it see crashes in the rest of this set-up.
        Thread.setDefaultUncaughtExceptionHandler(new CrashReporter(this, Thread.getDefaultUncaughtExceptionHandler()));
        AppLogger.sink = new FirebaseEventLogger(this);

        AppPreferences.getPreferences(this).edit().putBoolean("mute_voice", true).apply();
        AppConfig.getInstance().enabled = true;
        ConsentHolder.settings = ConsentSettings.create(null);
        MusicServiceBridge.bindMusicService(this);

        // Name of the process this application instance runs in, "" when not found.
        String myProcessName = "";
        // The pid is matched against the running processes to find this process's name. A null
        // list or no match leaves the name empty, and the main-process check further down then
        // treats it as not the main process.
        int myPid = android.os.Process.myPid();
        List<ActivityManager.RunningAppProcessInfo> runningAppProcesses = ((ActivityManager) getSystemService("activity"))
                .getRunningAppProcesses();
        if (runningAppProcesses != null) {
            for (ActivityManager.RunningAppProcessInfo info : runningAppProcesses) {
                if (info.pid == myPid) {
                    myProcessName = info.processName;
                    break;
                }
            }
        }

        // Binder-death receiver for processes other than the main one; switched off.
        boolean listenForBinderDeath = false;
        if (listenForBinderDeath && myProcessName != null && !TextUtils.equals(myProcessName, getPackageName())) {
            BinderDiedReceiver receiver = new BinderDiedReceiver(this);
            // The registered flag keeps the same receiver from being registered twice.
            if (!receiver.registered) {
                receiver.context.registerReceiver(receiver, new IntentFilter("musicplayer.mp3player.playmusic.Binder.Died"));
                receiver.registered = true;
            }
        }

        Executor executor = TaskExecutors.executor;
        int poolSize = PoolConfig.size;
        ActivityStack stack = ActivityStack.getInstance();
        // The framework dispatches callbacks in registration order. So the stack adapter handles
        // each activity event before AdLifecycleCallbacks, which reads ActivityStack's top
        // activity for that same event.
        registerActivityLifecycleCallbacks(new ActivityStackLifecycleAdapter(stack));
        registerActivityLifecycleCallbacks(new TaskLifecycleCallbacks());
        registerActivityLifecycleCallbacks(new DeletePresenterLifecycleCallbacks());
        registerActivityLifecycleCallbacks(new AppLifecycleCallbacks(this));
        registerActivityLifecycleCallbacks(new AppOpenActivityTracker());
        registerActivityLifecycleCallbacks(new AdLifecycleCallbacks());

        // Installs BottomAdvertiseProvider as the shared view hook in ViewHooks.
        ViewHooks.viewHook = new BottomAdvertiseProvider();

        // Only the main process, whose name equals the package name, registers the network
        // callback, so one retry handler runs per app rather than one per process.
        if (TextUtils.equals(myProcessName, getPackageName())) {
            Object systemService = getSystemService("connectivity");
            ConnectivityManager connectivityManager = systemService instanceof ConnectivityManager ? (ConnectivityManager) systemService : null;
            if (connectivityManager != null) {
                // From API 24 the callback follows the system default network. Older releases
                // instead register a request matching Wi-Fi or cellular transport, so onAvailable
                // and onLost come from any such network.
                if (Build.VERSION.SDK_INT >= 24) {
                    connectivityManager.registerDefaultNetworkCallback(new AdRetryManager.NetworkChangeCallback());
                } else {
                    connectivityManager.registerNetworkCallback(new NetworkRequest.Builder()
                            .addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
                            .addTransportType(NetworkCapabilities.TRANSPORT_CELLULAR)
                            .build(), new AdRetryManager.NetworkChangeCallback());
                }
            }
        }
    }
}
