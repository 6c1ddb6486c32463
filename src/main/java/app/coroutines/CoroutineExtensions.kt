package app.coroutines

import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.intercepted
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.Dispatchers

/**
 * Suspends, then throws the given exception once the coroutine is resumed through the dispatcher.
 *
 * @param exception Exception to throw after the suspension occurs
 * @throws Exception Exception passed to "exception".
 */
suspend fun suspendAndThrow(exception: Exception) {
    // The throw is posted through Dispatchers.Default.dispatch on the continuation's context, so it happens on a later
    // dispatch, not in the caller's stack; COROUTINE_SUSPENDED makes the caller wait.
    suspendCoroutineUninterceptedOrReturn<Unit> { continuation ->
        Dispatchers.Default.dispatch(continuation.context, Runnable { continuation.intercepted().resumeWithException(exception) })
        COROUTINE_SUSPENDED
    }
}
