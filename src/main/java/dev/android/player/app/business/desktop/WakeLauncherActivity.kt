/*
 * An activity opened from a widget that records which widget size launched it, read from the
 * "Sender" extra. If it is the only activity on ActivityStack, it starts the package's first
 * ACTION_MAIN activity. It then finishes itself in every case, so it never stays on screen.
 */
package dev.android.player.app.business.desktop

import android.app.Activity
import android.content.ComponentName
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import app.activity.ActivityStack
import app.util2.AppLogger

class WakeLauncherActivity : Activity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val sendFrom = intent.getStringExtra("Sender")
        var event:String
        // A missing or unrecognised sender logs no event, but the launch logic below still runs.
        if (TextUtils.equals(sendFrom, "Widget_4x4")) {
            event = "4x4_GoApp"
            AppLogger.logEvent("Widget", event)
        } else if (TextUtils.equals(sendFrom, "Widget_4x2")) {
            event = "4x2_GoApp"
            AppLogger.logEvent("Widget", event)
        } else if (TextUtils.equals(sendFrom, "Widget_2x2")) {
            event = "2x2_GoApp"
            AppLogger.logEvent("Widget", event)
        } else if (TextUtils.equals(sendFrom, "Widget_4x1")) {
            event = "4x1_GoApp"
            AppLogger.logEvent("Widget", event)
        }
        // A count of 1 is taken to mean nothing but this activity is open, so the app's main
        // screen has to be started. Otherwise the activity just finishes.
        if (ActivityStack.getInstance().activityCount == 1) {
            val mainIntent = Intent(Intent.ACTION_MAIN, null)
            mainIntent.setPackage(this.packageName)
            val intent = Intent(Intent.ACTION_MAIN)
            // The query is limited to this package. The first match is used, and next() throws if
            // no activity matches.
            val activities = packageManager.queryIntentActivities(mainIntent, 0)
            val launchable = activities.iterator().next()
            launchable?.run {
                val name = this.activityInfo
                val packageName = name.packageName
                val componentName = ComponentName(packageName, name.name)
                intent.component = componentName
            }
            // A failed launch is only printed. Execution still reaches finish().
            try {
                startActivity(intent)
            } catch (ignored: Exception) {
                ignored.printStackTrace()
            }
        }
        finish()
    }
}
