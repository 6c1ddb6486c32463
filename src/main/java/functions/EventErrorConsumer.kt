package functions

import io.reactivex.rxjava3.functions.Consumer

/** Prints a failure of the lyrics page's stream; the page keeps what it shows. */
object EventErrorConsumer : Consumer<Throwable> {
    override fun accept(error: Throwable) {
        error.printStackTrace()
    }
}
