/*
 * Single-argument function that passes each UnwrappedType to TypeConverter.convert and returns
 * that result unchanged.
 */
package app.transform

import app.functions.OneArgFunction
import types.UnwrappedType
import app.typeutil.TypeConverter
import kotlin.jvm.internal.Lambda

object ElementMapper : Lambda<Any?>(1), OneArgFunction<UnwrappedType, Any?> {
    override fun invoke(unwrappedType: UnwrappedType): Any? {
        return TypeConverter.convert(unwrappedType)
    }
}
