package app.util2

import android.content.Context
import android.util.Log
import com.google.firebase.FirebaseApp
import com.google.firebase.crashlytics.FirebaseCrashlytics

/**
 * The app's context logger: debug lines go to Logcat; errors go to Logcat and, when asked and
 * Firebase is set up, to Crashlytics.
 */
class Logger2 private constructor(private val context: Context?) {

    fun debug(message: String) {
        Log.d(TAG, message)
    }

    fun error(throwable: Throwable, report: Boolean) {
        Log.e(TAG, throwable.toString(), throwable)
        val ctx = context ?: return
        if (report && FirebaseApp.getApps(ctx).isNotEmpty()) {
            FirebaseCrashlytics.getInstance().recordException(throwable)
        }
    }

    companion object {
        private const val TAG = "MusicPlayer"

        @JvmField
        val INSTANCE = Logger2(null)

        @Volatile
        private var instance: Logger2? = null

        /** One logger for the process, bound to the application context. */
        @JvmStatic
        fun getInstance(context: Context?): Logger2 {
            if (context == null) return instance ?: INSTANCE
            return instance ?: synchronized(this) {
                instance ?: Logger2(context.applicationContext ?: context).also { instance = it }
            }
        }
    }
}
