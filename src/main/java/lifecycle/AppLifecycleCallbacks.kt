package lifecycle

import android.app.Activity
import android.app.Application
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import app.activity.ActivityLifecycleAdapter
import app.dialog.priority.AppForegroundShow
import app.dialog.priority.PriorityDialogController
import kotlinx.coroutines.launch
import musicplayer.mp3player.playmusic.ui.splash.SplashActivity

/**
 * When the app comes back to the foreground, shows the first due of the foreground dialogs
 * (AppForegroundShow) over the top activity. The splash start is left to the main screen's own
 * start-up dialogs. From the app's start it also waits for the first play
 * (PriorityDialogController).
 */
class AppLifecycleCallbacks(val application: Application) : ActivityLifecycleAdapter() {
    init {
        PriorityDialogController.start()
    }

    override fun onAppEnterForeground(activity: Activity) {
        if (activity is SplashActivity || activity !is LifecycleOwner) return
        activity.lifecycleScope.launch { AppForegroundShow(activity) }
    }
}
