package spans

import android.text.SpannableStringBuilder

/** Appends text and covers just that text with each of the spans, using flags. */
fun SpannableStringBuilder.appendSpans(text: CharSequence, vararg spans: Any, flags: Int): SpannableStringBuilder {
    val start = length
    append(text)
    for (span in spans) setSpan(span, start, length, flags)
    return this
}
