package app.eventloop

import com.google.android.gms.internal.ads.if__2

import java.util.Objects

abstract class EventLoopBase : CoroutineContextAlias() {
    /**
     * True only while at least one unconfined user is registered, since each adds 1 shl 32 and
     * other users only reach the low 32 bits.
     */
    val isUnconfinedLoopActive: Boolean get() = useCount >= delta(true)

    // unconfined users are counted in the high 32 bits, all other users in the low bits
    @JvmField
    var useCount = 0L
    @JvmField
    var shutdownRequested = false // set once a non-unconfined user has been registered

    @JvmField
    var taskQueue: if__2? = null // queue of tasks

    /**
     * Runs the next queued task, if any.
     *
     * @return `true` if a task was taken from the queue and run;
     * `false` if the queue was empty.
     */
    fun processNextEvent(): Boolean {
        val queue = taskQueue ?: return false
        val head = queue.a
        var next: Any? = null
        if (head != queue.b) {
            val elements = queue.c as Array<Any?>
            next = elements[head]
            // Clearing the slot drops the queue's reference to the task once it has been taken.
            elements[head] = null
            // the capacity is a power of two, so the mask wraps the index
            queue.a = (head + 1) and (elements.size - 1)
            Objects.requireNonNull(
                next,
                "null cannot be cast to non-null type T of kotlinx.coroutines.internal.ArrayQueue"
            )
        }
        // An empty queue leaves next null, so nothing runs and false is returned.
        val task = next as QueuedTask<*>? ?: return false
        task.run()
        return true
    }

    fun enqueue(task: QueuedTask<*>) {
        var queue = taskQueue
        if (queue == null) {
            queue = if__2(1, null)
            taskQueue = queue
        }
        val elements = queue.c as Array<Any?>
        val tail = queue.b
        elements[tail] = task
        queue.b = (tail + 1) and (elements.size - 1)
        // tail caught up with head: the queue is full and has to grow
        if (queue.b == queue.a) {
            queue.a()
        }
    }

    open fun shutdown() {
    }

    /**
     * One unconfined user plus two others gives 0x1_0000_0002 in useCount.
     */
    fun delta(unconfined: Boolean) = if (unconfined) (1L shl 32) else 1L

    fun incrementUseCount(unconfined: Boolean) {
        useCount += delta(unconfined)
        if (!unconfined) shutdownRequested = true
    }

    fun decrementUseCount(unconfined: Boolean) {
        useCount -= delta(unconfined)
        // Returns while users of either kind remain; shutdown needs both halves back at zero.
        if (useCount > 0) return
        // shutdown requested
        if (shutdownRequested) {
            shutdown()
        }
    }
}
