/*
 * Creates Handlers bound to a given Looper, optionally asynchronous so their messages are not held
 * back by sync barriers. Asynchronous handlers are reached by reflection: Handler.createAsync on
 * API 28 and later, a hidden three-argument constructor below that.
 */
package app.base

import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.Choreographer

object HandlerFactory {
    @Volatile
    private var choreographer: Choreographer? = null

    init {
        // Any failure while building the main-looper async handler or its wrapper is swallowed, so
        // loading this object does not throw from here.
        runCatching {
            WrappedHandler(createHandler(Looper.getMainLooper(), true), null, false)
        }
    }

    @JvmStatic
    fun createHandler(looper: Looper, async: Boolean): Handler {
        return if (async) {
            if (Build.VERSION.SDK_INT >= 28) {
                Handler::class.java.getDeclaredMethod("createAsync", Looper::class.java)
                    .invoke(null, looper) as Handler
            } else {
                // If the constructor cannot be found, the method returns early with an ordinary
                // synchronous Handler.
                val ctor = try {
                    Handler::class.java.getDeclaredConstructor(
                        Looper::class.java,
                        Handler.Callback::class.java,
                        Boolean::class.javaPrimitiveType
                    )
                } catch (e: NoSuchMethodException) {
                    return Handler(looper)
                }
                ctor.newInstance(looper, null, true)
            }
        } else {
            Handler(looper)
        }
    }
}
