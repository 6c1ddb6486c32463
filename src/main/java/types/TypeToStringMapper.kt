package types

import kotlin.reflect.jvm.internal.impl.types.KotlinType

object TypeToStringMapper : (Any?) -> Any {
    override fun invoke(type1: Any?): Any {
        // The cast throws for null or for any argument that is not a KotlinType.
        return (type1 as KotlinType).toString()
    }
}
