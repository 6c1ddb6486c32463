/*
 * Function2 reference to isStrictSupertype on two KotlinTypes, reporting o_2 as owner for
 * reflection.
 */
package types.check

import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.FunctionReference
import kotlin.reflect.KDeclarationContainer
import types.check.j_2
import types.check.o_2
import org.jetbrains.kotlin.types.KotlinType

class StrictSupertypeRef(owner: Any?) : FunctionReference(2, owner), Function2<KotlinType, KotlinType, Boolean> {

    override fun getOwner(): KDeclarationContainer = o_2::class

    override fun getSignature(): String {
        return "isStrictSupertype(Lorg/jetbrains/kotlin/types/KotlinType;Lorg/jetbrains/kotlin/types/KotlinType;)Z"
    }

    override fun getName(): String = "isStrictSupertype"

    override fun invoke(
        p0: KotlinType, p1: KotlinType
    ): Boolean {

        (receiver as o_2).run {

            val a = p0
            val b = p1

            val checker = j_2.a_2.b
            // True only when checker.d holds for (a, b) and fails for (b, a); if the first call is
            // false the second is skipped, and a pair holding both ways gives false.
            return checker.d(a, b) && !checker.d(b, a)

        }
    }

}
