/*
 * Collects Rx disposables per owner in a CompositeDisposable; disposeDelayed posts the owner to a
 * handler whose message disposes the group and empties its slot, so a later add starts a new
 * group. All map access locks on the map itself.
 */
package util.disposable

import android.os.Handler
import android.os.HandlerThread
import android.os.Message
import android.util.Log
import io.reactivex.rxjava3.disposables.CompositeDisposable as a_2
import io.reactivex.rxjava3.disposables.Disposable as b_2

/**
 * Everything that is added for an owner is disposed after a given delay on a background thread.
 */
object DisposableMap : Handler.Callback {

    // keyed by the owner's hashCode
    private val disposables = HashMap<Int, a_2?>()

    @JvmStatic
    fun add(any: Any?, disposable: b_2?) = addDisposable(any, disposable)

    @JvmStatic
    fun addDisposable(any: Any?, disposable: b_2?) {
        // Null owners or disposables are ignored; one lock around lookup and creation stops
        // concurrent first adds from making two composites.
        if (any != null && disposable != null) {
            synchronized(disposables) {
                if (disposables[any.hashCode()] == null) {
                    disposables[any.hashCode()] = a_2()
                }
                disposables[any.hashCode()]?.add(disposable)
            }
        }
    }

    /** Disposes what is bound to the owner at once, on the calling thread; later additions stay. */
    @JvmStatic
    fun clear(any: Any) {
        synchronized(disposables) {
            disposables[any.hashCode()]?.clear()
        }
    }

    private val handlerThreadLazy = lazy { HandlerThread("RxDisposableThread") }
    private var handler: Handler? = null
    /**
     * Only the first call starts the thread and builds the handler.
     */
    fun getDisposableHandler(): Handler {
        if (handler == null) {
            handlerThreadLazy.value.start()
            handler = Handler(handlerThreadLazy.value.looper, this)
        }
        return handler!!
    }

    @JvmStatic
    fun disposeDelayed(any: Any?, delayMillis: Long) {

        // The owner rides in obj, and its group is looked up only when the message fires, so
        // disposables added during the delay are disposed too.
        val msg = getDisposableHandler().obtainMessage(0)
        msg.obj = any
        getDisposableHandler().sendMessageDelayed(msg, delayMillis)
    }

    override fun handleMessage(msg: Message): Boolean {

        if (msg.what == 0) {
            val any = msg.obj
            if (any != null) {
                synchronized(disposables) {
                    // A disposed CompositeDisposable disposes anything added to it, so the slot is
                    // nulled for addDisposable to create a fresh one.
                    disposables[any.hashCode()]?.dispose()
                    disposables[any.hashCode()] = null
                }
            }

            Log.d(
                "DisposableMap", "handleMessage() called with: msg = $msg any = $any"
            )
        }

        return true
    }

}
