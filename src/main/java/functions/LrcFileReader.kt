package functions

import io.reactivex.rxjava3.functions.Function
import java.io.File

/** Reads a lyrics file into the rows of the lyrics view, one LRC line at a time. */
object LrcFileReader : Function<File, List<*>> {
    override fun apply(file: File): List<*> =
        file.readLines().filter { it.isNotBlank() }.flatMap { LrcRowsParser.INSTANCE.parseLrc(it.trim()) }
}
