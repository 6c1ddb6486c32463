/*
 * Predicate accepting a type only when K0().r() is an n0_2 whose c() is an m0_2.
 */
package app.filter3

import types.e1_2
import xe.m0_2
import xe.n0_2

internal object TypeWrapperFilter : (e1_2) -> Boolean {
    override fun invoke(type: e1_2): Boolean {
        val descriptor = type.K0().r() ?: return false
        return descriptor is n0_2 && descriptor.c() is m0_2
    }
}
