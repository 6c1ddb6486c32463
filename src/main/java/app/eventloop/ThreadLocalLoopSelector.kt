/*
 * Acts as a type filter over context elements: it returns the element when it is a
 * ThreadLocalEventLoop, otherwise null.
 */
package app.eventloop

import app.context.CoroutineContext

object ThreadLocalLoopSelector : (CoroutineContext.Element) -> ThreadLocalEventLoop? {

    override fun invoke(element: CoroutineContext.Element): ThreadLocalEventLoop? {

        return when (element) {
            is ThreadLocalEventLoop -> {
                return element
            }

            else -> null
        }
    }
}
