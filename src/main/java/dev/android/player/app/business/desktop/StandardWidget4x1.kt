/*
 * A 4x1 home-screen widget that gives BaseWidget a small model. It forwards music-action extras to
 * the widget update service under the 4x1 update action, and logs an analytics event when enabled.
 */
package dev.android.player.app.business.desktop

import android.content.Context
import android.os.Bundle
import app.util2.AppLogger
import app.widget.BaseWidget
import dev.android.player.app.business.desktop.service.WidgetServiceLauncher
import widget.AdSizeSmall
import widget.AdSize

class StandardWidget4x1 : BaseWidget() {
    override fun createModel(context: Context): AdSize {
        return AdSizeSmall(context)
    }

    override fun handleMusicAction(context: Context, extras: Bundle?, ignored: Boolean) {
        // The ignored flag is not checked here. Only storage permission and non-null extras decide
        // whether anything is sent.
        if (hasStoragePermission(context)) {
            if (extras == null) {
                return
            } else {
                WidgetServiceLauncher.send(context, "musicplayer.mp3player.playmusic.action.UPDATE_WIDGET_4x1", extras)
            }
        } else {
            return
        }
        return
    }

    public override fun onEnabled(context: Context) {
        super.onEnabled(context)
        AppLogger.logEvent("Widget", "Add_4x1")
    }
}
