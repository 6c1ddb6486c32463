/*
 * Wraps a bound equalTypes call as a Function2 predicate on two KotlinTypes; reflection metadata
 * gives its name, owner k_2 and JVM signature, and invoke casts the bound receiver to k_2 and
 * delegates.
 */
package types.check

import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.FunctionReference
import kotlin.reflect.KDeclarationContainer
import types.check.k_2
import org.jetbrains.kotlin.types.KotlinType

class EqualTypesRef(owner: Any?) : FunctionReference(2, owner), Function2<KotlinType, KotlinType, Boolean> {
    override fun getOwner(): KDeclarationContainer = k_2::class

    override fun getName(): String = "equalTypes"

    override fun getSignature(): String {
        return "equalTypes(Lorg/jetbrains/kotlin/types/KotlinType;Lorg/jetbrains/kotlin/types/KotlinType;)Z"
    }

    override fun invoke(
        p0: KotlinType, p1: KotlinType
    ): Boolean {
        return (receiver as k_2).equalTypes(p0, p1)
    }
}
