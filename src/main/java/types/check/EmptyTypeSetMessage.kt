/*
 * Lazily builds the error text for an empty type set, listing the given types comma-separated.
 */
package types.check

import kotlin.reflect.jvm.internal.impl.types.SimpleType
import kotlin.jvm.functions.Function0

class EmptyTypeSetMessage(private val types: Set<SimpleType>) : Function0<String> {
    override fun invoke(): String {
        return "This collections cannot be empty! input types: " + types.joinToString()
    }

}
