/*
 * Predicate that accepts a type when K0().r() is an m0_2 or an n0_2.
 */
package app.filter3

import types.e1_2
import xe.m0_2
import xe.n0_2

internal object ContainerTypeFilter : (e1_2) -> Boolean {
    override fun invoke(type: e1_2): Boolean {
        val classifier = type.K0().r()
        return classifier is m0_2 || classifier is n0_2
    }
}
