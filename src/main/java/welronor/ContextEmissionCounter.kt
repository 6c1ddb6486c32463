/*
 * Runs as a fold step over an emission's coroutine context, counting the elements that are
 * identical to the collector's collectContext entries. For the Task key, it walks up from the
 * emitting job through ScopedCoroutine parents. If that walk does not reach the collecting job, it
 * raises an error.
 */
package welronor

import coroutines.Task
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.flow.internal.SafeCollector
import scopes.ScopedCoroutine

internal class ContextEmissionCounter(
    private val collector: SafeCollector<*>
) : (Int, CoroutineContext.Element) -> Int {

    override operator fun invoke(count: Int, element: CoroutineContext.Element): Int {
        val key = element.key
        val collectElement = collector.collectContext[key]
        if (key === Task.Key) {
            val collectJob = collectElement as Task?
            // Climb through scoped coroutines until the collecting job or a non-scoped parent is reached
            var emissionParentJob: Task? = element as Task
            // The loop stops at null, at the collecting job, or at the first parent that is not
            // scoped, and the check below compares whichever one it stopped at.
            while (emissionParentJob != null && emissionParentJob !== collectJob && emissionParentJob is ScopedCoroutine) {
                emissionParentJob = emissionParentJob.parentLink()?.parent
            }
            if (emissionParentJob !== collectJob) {
                error(
                    "Flow invariant is violated:" +
                            "\n\t\tEmission from another coroutine is detected." +
                            "\n\t\tChild of $emissionParentJob, expected child of $collectJob." +
                            "\n\t\tFlowCollector is not thread-safe and concurrent emissions are prohibited." +
                            "\n\t\tTo mitigate this restriction please use 'channelFlow' builder instead of 'flow'"
                )
            }
            // The Task element is counted only when the collector's context also has a job.
            return if (collectJob == null) count else count + 1
        }
        return if (element !== collectElement) {
            // A mismatching element makes the total Int.MIN_VALUE, and later +1 steps keep it far
            // below any valid count.
            Int.MIN_VALUE
        } else {
            count + 1
        }
    }
}
