package app.widget

import android.content.Context
import android.content.SharedPreferences
import org.json.JSONObject
import widget.info.WidgetInfo

/**
 * The placed widgets' sizes, saved by [BaseWidget.onAppWidgetOptionsChanged] as JSON under the
 * widget id, so each widget is drawn in the layout that fits it.
 */
class WidgetRepository private constructor(context: Context) {
    val sharedPreferences: SharedPreferences =
        context.applicationContext.getSharedPreferences("widget_info", Context.MODE_PRIVATE)

    /** The saved size of the widget, or null when none was saved or it can't be read. */
    fun getWidgetInfo(appWidgetId: Int): WidgetInfo? {
        val json = sharedPreferences.getString("" + appWidgetId, null) ?: return null
        return try {
            val o = JSONObject(json)
            WidgetInfo(
                o.optInt("id", appWidgetId), o.optInt("minWidth"), o.optInt("minHeight"),
                o.optInt("maxWidth"), o.optInt("maxHeight")
            )
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    companion object {
        @Volatile
        private var instance: WidgetRepository? = null

        @JvmStatic
        fun getInstance(context: Context): WidgetRepository =
            instance ?: synchronized(this) {
                instance ?: WidgetRepository(context).also { instance = it }
            }

        @JvmStatic
        fun from(context: Context): WidgetRepository = getInstance(context)
    }
}
