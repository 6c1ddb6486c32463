/*
 * A 2x2 home-screen widget that gives BaseWidget a large model. It forwards music-action extras to
 * the widget update service under the 2x2 update action, and logs an analytics event when enabled.
 */
package dev.android.player.app.business.desktop

import android.content.Context
import android.os.Bundle
import app.util2.AppLogger
import app.widget.BaseWidget
import dev.android.player.app.business.desktop.service.WidgetServiceLauncher
import widget.AdSizeLarge
import widget.AdSize

class StandardWidget2x2 : BaseWidget() {
    override fun createModel(context: Context): AdSize {
        return AdSizeLarge(context)
    }

    override fun handleMusicAction(context: Context, extras: Bundle?, ignored: Boolean) {
        // Extras are forwarded only when storage permission is held and ignored is false. A null
        // bundle is dropped silently.
        if (hasStoragePermission(context)&&!ignored) {
            if (extras == null) {
                return
            } else {
                WidgetServiceLauncher.send(context, "musicplayer.mp3player.playmusic.action.UPDATE_WIDGET_2x2", extras)
            }
        } else {
            return
        }
        return
    }

    public override fun onEnabled(context: Context) {
        super.onEnabled(context)
        AppLogger.logEvent("Widget", "Add_2x2")
    }
}
