/*
 * Base app-widget provider that saves each widget's size options and rebuilds its views from them
 * when broadcasts arrive. onAppWidgetOptionsChanged stores min/max width and height as JSON keyed
 * by widget id, onDeleted drops those entries, and onReceive reads them back to pick a layout
 * through WidgetSizeChooser and the subclass's createModel. Broadcasts with the music action
 * prefix go only to handleMusicAction. After any other non-null intent, WidgetTasks.PENDING runs
 * if MusicServiceBridge reports a connection; otherwise the service is bound when storage
 * permission is held.
 */
package app.widget

import android.Manifest
import android.app.Application
import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.util.Log
import androidx.core.content.ContextCompat
import androidx.core.content.edit
import app.velvetec.WidgetSizeChooser
import app.playback.MusicServiceBridge
import org.json.JSONObject
import util.disposable.BackgroundRunner
import widget.AdSize
import widget.info.WidgetInfo

/**
 * Widget类基类，用以响应外部广播。
 */
abstract class BaseWidget : AppWidgetProvider() {

    /**
     * Below API 23 permissions are granted at install time, so true is returned unchecked; from 23
     * on, the runtime grant decides.
     */
    fun hasStoragePermission(context: Context?): Boolean {

        return if (Build.VERSION.SDK_INT < 23) {
            true
        } else {

            val hasPermission = ContextCompat.checkSelfPermission(
                context!!, Manifest.permission.WRITE_EXTERNAL_STORAGE
            )

            hasPermission == PackageManager.PERMISSION_GRANTED
        }
    }

    /**
     * onReceive passes the intent's extras, which may be null, and false for isEnd.
     */
    abstract fun handleMusicAction(context: Context, action: Bundle?, isEnd: Boolean)

    /**
     * 创建Model
     */
    abstract fun createModel(context: Context): AdSize

    override fun onUpdate(
        context: Context, appWidgetManager: AppWidgetManager?, appWidgetIds: IntArray?
    ) {
        super.onUpdate(context, appWidgetManager, appWidgetIds)
    }

    override fun onAppWidgetOptionsChanged(
        context: Context, appWidgetManager: AppWidgetManager?, appWidgetId: Int, newOptions: Bundle?
    ) {
        super.onAppWidgetOptionsChanged(
            context, appWidgetManager, appWidgetId, newOptions
        )

        // A null Bundle gives 0 for every bound, the DEFAULT_VALUE; getInt also returns 0 when a
        // key is absent.
        val minWidth = newOptions?.getInt(AppWidgetManager.OPTION_APPWIDGET_MIN_WIDTH) ?: 0
        val minHeight = newOptions?.getInt(AppWidgetManager.OPTION_APPWIDGET_MIN_HEIGHT) ?: 0
        val maxWidth = newOptions?.getInt(AppWidgetManager.OPTION_APPWIDGET_MAX_WIDTH) ?: 0
        val maxHeight = newOptions?.getInt(AppWidgetManager.OPTION_APPWIDGET_MAX_HEIGHT) ?: 0
        val widgetInfo = WidgetInfo(appWidgetId, minWidth, minHeight, maxWidth, maxHeight)
        Log.d("BaseWidget", "onAppWidgetOptionsChanged: this = $this,info = $widgetInfo")

        val density = context.resources.displayMetrics.densityDpi
        Log.d(
            "BaseWidget",
            "onAppWidgetOptionsChanged: density = ${context.resources.displayMetrics.density}, dip = $density,width = ${context.resources.displayMetrics.widthPixels},height = ${context.resources.displayMetrics.heightPixels}"
        )

        val prefs = WidgetRepository.from(context)
        // edit applies asynchronously after the block; the key is the widget id as text, e.g. id
        // 17 is saved under "17", so each options change replaces the previous entry.
        prefs.sharedPreferences.edit {
            val json = JSONObject()
            // If a put throws, the partly filled JSON is still saved.
            try {
                json.put("id", widgetInfo.id)
                json.put("minWidth", widgetInfo.minWidth)
                json.put("minHeight", widgetInfo.minHeight)
                json.put("maxWidth", widgetInfo.maxWidth)
                json.put("maxHeight", widgetInfo.maxHeight)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            putString("" + appWidgetId, json.toString())
        }
    }

    override fun onDeleted(context: Context, appWidgetIds: IntArray) {
        super.onDeleted(context, appWidgetIds)
        // Each deleted id loses its stored size entry, the same key onAppWidgetOptionsChanged
        // wrote.
        appWidgetIds.forEach {
            val preferences = WidgetRepository.from(context)
            preferences.sharedPreferences.edit { remove("" + it) }
        }
    }

    override fun onReceive(context: Context, intent: Intent?) {

        Log.d("BaseWidget", "onReceive: intent = $intent")

        if (intent == null) {

            super.onReceive(context, intent)

            return
        }

        val widgetManager = AppWidgetManager.getInstance(
            context
        )

        when {
            // Music actions skip super.onReceive, so no framework update, delete or options
            // callback runs for them.
            intent.action?.startsWith("musicplayer.mp3player.playmusic.") == true -> {
                handleMusicAction(context, intent.extras, false)
            }
            else -> {

                super.onReceive(context, intent)

                // -1 stands for a missing EXTRA_APPWIDGET_ID; only intents naming one widget
                // trigger a rebuild.
                val appWidgetId = intent.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, -1)

                if (appWidgetId != -1) {

                    val prefs = WidgetRepository.from(context)

                    val widgetInfo = prefs.getWidgetInfo(appWidgetId)
                    // The stored size and a freshly created model decide the banner size, whose
                    // RemoteViews then replace the widget's whole view.
                    val adSize = WidgetSizeChooser.chooseBannerSize(
                        context,
                        widgetInfo,
                        createModel(context)
                    )
                    val updatedRemoteViews = adSize.remoteViews

                    widgetManager.updateAppWidget(appWidgetId, updatedRemoteViews)
                }

                // start MusicService and bind it
                if (MusicServiceBridge.isConnected()) {
                    BackgroundRunner.runAll(WidgetTasks.PENDING)
                } else if (hasStoragePermission(context)) {
                    MusicServiceBridge.bindMusicService(
                        context.applicationContext as Application
                    )
                }

            }
        }
    }

    companion object {

        /**
         * 默认Widget的大小
         * @see AppWidgetManager.OPTION_APPWIDGET_MIN_WIDTH
         *
         * @see AppWidgetManager.OPTION_APPWIDGET_MAX_WIDTH
         *
         * @see AppWidgetManager.OPTION_APPWIDGET_MIN_HEIGHT
         *
         * @see AppWidgetManager.OPTION_APPWIDGET_MAX_HEIGHT
         */
        const val DEFAULT_VALUE = 0
    }
}
