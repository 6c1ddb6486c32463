/*
 * Function object that cancels the held Retrofit call whenever invoked, ignoring the throwable.
 */
package app.coroutines

class CancelJobOnFailure(val job: retrofit2.Call<*>) : (Throwable?) -> Unit {
    override operator fun invoke(throwable: Throwable?) {
        job.cancel()
    }
}
