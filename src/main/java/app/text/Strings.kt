package app.text

/** The text search the ringtone dialog calls under this name; the last argument is unused. */
object Strings {
    fun indexOf(text: CharSequence, other: String, startIndex: Int, ignoreCase: Boolean, unused: Int): Int =
        text.indexOf(other, startIndex, ignoreCase)
}
