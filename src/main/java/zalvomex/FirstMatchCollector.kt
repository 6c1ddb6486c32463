package zalvomex

import graphwalk.GraphWalker
import kotlin.jvm.internal.Ref
import kotlin.reflect.jvm.internal.impl.descriptors.CallableMemberDescriptor

/**
 * Keeps only the first descriptor the predicate accepts; later offers are ignored, and wantsMore
 * returns false once one is found to end the walk.
 */
class FirstMatchCollector(private val found: Ref.ObjectRef<CallableMemberDescriptor>, private val predicate: (CallableMemberDescriptor) -> Boolean) : GraphWalker.Visitor<CallableMemberDescriptor>() {
    override fun getResult(): CallableMemberDescriptor? {
        return found.element
    }

    override fun offer(current: CallableMemberDescriptor) {
        if (found.element == null && predicate(current)) {
            found.element = current
        }
    }

    override fun wantsMore(current: CallableMemberDescriptor): Boolean {
        return found.element == null
    }
}
