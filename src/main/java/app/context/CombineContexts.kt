/*
 * Folds one coroutine context element into an accumulated context. Any existing element with the
 * same key is replaced, and any continuation interceptor is moved to the outermost position of the
 * result. The function's (context, element) signature fits CoroutineContext.fold.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.context

import kotlin.coroutines.CombinedContext
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

// Adds an element to an accumulated context while keeping the continuation interceptor last.
internal object CombineContexts : Function2<CoroutineContext, CoroutineContext.Element, CoroutineContext> {
    override fun invoke(acc: CoroutineContext, element: CoroutineContext.Element): CoroutineContext {
        // Dropping the element's own key first means the new element replaces an old one instead
        // of sitting beside it. If the element is itself the interceptor, it is removed here and
        // so ends up outermost anyway.
        val removed = acc.minusKey(element.key)
        var combined: CoroutineContext = element
        // If nothing else remains, the element alone is the result.
        if (removed !== EmptyCoroutineContext) {
            val delegate = ContinuationInterceptor
            val interceptor = removed[delegate]
            combined = when {
                // With no interceptor present, the element is simply wrapped after what remains.
                interceptor == null -> CombinedContext(removed, element)
                else -> {
                    val delegate1 = delegate
                    val rest = removed.minusKey(delegate1)
                    when (rest) {
                        // Only the interceptor was left, so the result is just the element
                        // followed by the interceptor.
                        EmptyCoroutineContext -> CombinedContext(
                                element,
                                interceptor
                        )
                        else -> {
                            // For example, with acc = Job + Dispatcher and element = Name, rest is
                            // Job and the result nests as ((Job, Name), Dispatcher).
                            CombinedContext(
                                    CombinedContext(
                                            rest,
                                            element
                                    ),
                                    interceptor
                            )
                        }
                    }
                }
            }
        }
        return combined
    }
}
