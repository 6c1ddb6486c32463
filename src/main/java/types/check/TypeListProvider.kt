/*
 * No-argument function handing back, on each call, the list given at construction.
 */
package types.check

import kotlin.reflect.jvm.internal.impl.types.UnwrappedType
import kotlin.jvm.functions.Function0

class TypeListProvider(types: List<UnwrappedType>) : Function0<List<UnwrappedType>> {

    private val types = types

    override fun invoke(): List<UnwrappedType> {

        return types

    }
}
