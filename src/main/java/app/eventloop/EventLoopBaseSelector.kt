/*
 * Acts as a type filter over context elements: it returns the element when it is a
 * CoroutineContextAlias, otherwise null.
 */
package app.eventloop

import app.context.CoroutineContext

object EventLoopBaseSelector : (CoroutineContext.Element) -> CoroutineContextAlias? {

    override fun invoke(element: CoroutineContext.Element): CoroutineContextAlias? {

        return when (element) {
            is CoroutineContextAlias -> {
                return element
            }

            else -> null
        }
    }
}
