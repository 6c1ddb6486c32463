/*
 * No-argument function returning the same stored list of unwrapped types on every call.
 */
package types.check

import kotlin.reflect.jvm.internal.impl.types.UnwrappedType
import kotlin.jvm.functions.Function0

class TypeListHolder(private val types: List<UnwrappedType>) : Function0<List<UnwrappedType>> {

    override fun invoke(): List<UnwrappedType> {

        return types

    }
}
