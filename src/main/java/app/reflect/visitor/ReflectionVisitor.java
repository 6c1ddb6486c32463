/*
 * Maps declaration descriptors to reflection objects bound to one container, as a visitor whose
 * data argument must be kotlin.Unit. Methods e, f and k forward to j, which wraps the descriptor
 * in a new re.q_2. Method h picks one of six re property classes. Every other visit method returns
 * null. All objects the visitor creates share the container given at construction.
 */
package app.reflect.visitor;

import kotlin.jvm.internal.Intrinsics;

import kotlin.reflect.jvm.internal.KDeclarationContainerImpl;
import kotlin.reflect.jvm.internal.KotlinReflectionInternalError;

public class ReflectionVisitor implements xe.i_2 {
    public final KDeclarationContainerImpl container;

    public ReflectionVisitor(KDeclarationContainerImpl container) {
        // A null container is rejected here, so later code can use the field without checking it.
        Intrinsics.checkNotNullParameter(container, "container");
        this.container = container;
    }

    @Override
    public Object e(xe.e0_2 descriptor, Object obj) {
        return j(descriptor, obj);
    }

    @Override
    public Object f(xe.d0_2 descriptor, Object obj) {
        return j(descriptor, obj);
    }

    @Override
    public Object h(xe.c0_2 propertyDescriptor, Object obj) {
        // `data` must be a kotlin.Unit, or the cast throws ClassCastException.
        Intrinsics.checkNotNullParameter((kotlin.Unit) obj, "data");
        // The descriptor must be an af.f0_2, and also an af.q0_2 for the flag read below;
        // otherwise a ClassCastException is thrown before any object is built.
        af.f0_2 property = (af.f0_2) propertyDescriptor;
        // i counts how many of T and U are non-null, so it is 0, 1 or 2; for example, T set and U
        // null gives 1.
        int i = (property.T != null ? 1 : 0) + (property.U != null ? 1 : 0);
        // Flag E selects the re.r_2/s_2/t_2 family, otherwise the re.w_2/x_2/y_2 family, and i
        // picks within it; E true with i = 1 returns re.s_2.
        if (((af.q0_2) propertyDescriptor).E) {
            if (i == 0) {
                return new re.r_2<>(this.container, propertyDescriptor);
            } else if (i == 1) {
                return new re.s_2<>(this.container, propertyDescriptor);
            } else if (i == 2) {
                return new re.t_2<>(this.container, propertyDescriptor);
            }
        } else if (i == 0) {
            return new re.w_2<>(this.container, propertyDescriptor);
        } else if (i == 1) {
            return new re.x_2<>(this.container, propertyDescriptor);
        } else if (i == 2) {
            return new re.y_2<>(this.container, propertyDescriptor);
        }
        throw new KotlinReflectionInternalError("Unsupported property: " + propertyDescriptor);
    }

    @Override
    public Object j(kotlin.reflect.jvm.internal.impl.descriptors.c_2 declarationDescriptor, Object obj) {
        // The cast runs before the null checks, so a non-Unit data argument fails with
        // ClassCastException, while null passes the cast and then fails the check on data.
        kotlin.Unit data = (kotlin.Unit) obj;
        Intrinsics.checkNotNullParameter(declarationDescriptor, "descriptor");
        Intrinsics.checkNotNullParameter(data, "data");
        // Each call builds a new object; nothing is cached.
        return new re.q_2(this.container, declarationDescriptor);
    }

    @Override
    public Object k(kotlin.reflect.jvm.internal.impl.descriptors.b_2 descriptor, Object obj) {
        return j(descriptor, obj);
    }

    /**
     * This and the remaining visit methods yield null, so callers get no reflection object for
     * those descriptor kinds.
     */
    @Override
    public Object a(xe.a0_2 descriptor, Object obj) {
        return null;
    }

    @Override
    public Object b(xe.w_2 descriptor, Object obj) {
        return null;
    }

    @Override
    public Object c(xe.c_2 descriptor, Object obj) {
        return null;
    }

    @Override
    public Object d(xe.f0_2 descriptor, Object obj) {
        return null;
    }

    @Override
    public Object g(xe.u_2 descriptor, Object obj) {
        return null;
    }

    @Override
    public Object i(xe.n0_2 descriptor, Object obj) {
        return null;
    }

    @Override
    public Object l(xe.q0_2 descriptor, Object obj) {
        return null;
    }

    @Override
    public Object m(xe.m0_2 descriptor, Object obj) {
        return null;
    }
}
