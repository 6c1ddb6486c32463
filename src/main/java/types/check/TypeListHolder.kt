package types.check

import types.e1_2
import kotlin.jvm.functions.Function0

/**
 * Each invoke hands back the same list instance passed in.
 */
class TypeListHolder(private val types: List<e1_2>) : Function0<List<e1_2>> {

    override fun invoke(): List<e1_2> {

        return types

    }
}
