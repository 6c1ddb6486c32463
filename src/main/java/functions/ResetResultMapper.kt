package functions

import io.reactivex.rxjava3.functions.Function

/** Whether a lyrics reset went through: the delete's row count was not -1 (no lyrics shown). */
object ResetResultMapper : Function<Long, Boolean> {
    override fun apply(deleted: Long): Boolean = deleted >= 0
}
