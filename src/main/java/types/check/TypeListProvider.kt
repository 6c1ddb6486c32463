package types.check

import types.e1_2
import kotlin.jvm.functions.Function0

/**
 * Every call returns the list given to the constructor, not a copy.
 */
class TypeListProvider(types: List<e1_2>) : Function0<List<e1_2>> {

    private val types = types

    override fun invoke(): List<e1_2> {

        return types

    }
}
