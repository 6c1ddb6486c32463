package types.check

import types.g0_2
import kotlin.jvm.functions.Function0

/**
 * The text is built only when invoked, listing the set joined by ", ".
 */
class EmptyTypeSetMessage(private val types: Set<g0_2>) : Function0<String> {
    override fun invoke(): String {
        return "This collections cannot be empty! input types: " + types.joinToString()
    }

}
