package actions

import io.reactivex.rxjava3.functions.Consumer

/** Prints a failure of the play-state stream; the play button keeps its icon. */
object PlayStateErrorConsumer : Consumer<Throwable> {
    override fun accept(error: Throwable) {
        error.printStackTrace()
    }
}
