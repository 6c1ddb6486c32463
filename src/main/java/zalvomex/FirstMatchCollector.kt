package zalvomex

import kotlin.jvm.internal.Ref
import kotlin.reflect.jvm.internal.impl.descriptors.CallableMemberDescriptor
import kotlin.reflect.jvm.internal.impl.utils.DFS

/**
 * Keeps only the first descriptor the predicate accepts; later nodes are ignored, and beforeChildren
 * returns false once one is found to end the walk.
 */
class FirstMatchCollector(private val found: Ref.ObjectRef<CallableMemberDescriptor>, private val predicate: (CallableMemberDescriptor) -> Boolean) : DFS.AbstractNodeHandler<CallableMemberDescriptor, CallableMemberDescriptor?>() {
    override fun result(): CallableMemberDescriptor? {
        return found.element
    }

    override fun afterChildren(current: CallableMemberDescriptor) {
        if (found.element == null && predicate(current)) {
            found.element = current
        }
    }

    override fun beforeChildren(current: CallableMemberDescriptor): Boolean {
        return found.element == null
    }
}
