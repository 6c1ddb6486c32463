/*
 * Type substitution that maps only captured type constructors back to the projection they
 * captured, turning a star projection into an out-projection of its type; every other constructor
 * yields null.
 */
package app.transform;

import kotlin.jvm.internal.Intrinsics;

import kotlin.reflect.jvm.internal.impl.resolve.calls.inference.CapturedTypeConstructor;

import kotlin.reflect.jvm.internal.impl.types.TypeConstructor;
import kotlin.reflect.jvm.internal.impl.types.TypeConstructorSubstitution;
import kotlin.reflect.jvm.internal.impl.types.TypeProjection;
import kotlin.reflect.jvm.internal.impl.types.TypeProjectionImpl;

import kotlin.reflect.jvm.internal.impl.types.Variance;

public final class ProjectionSubstitutor extends TypeConstructorSubstitution {
    @Override
    public TypeProjection get(TypeConstructor key) {
        Intrinsics.checkNotNullParameter(key, "key");
        CapturedTypeConstructor constructor;
        if (key instanceof CapturedTypeConstructor)
            constructor = (CapturedTypeConstructor)key;
        else
            constructor = null;

        // Constructors that are not CapturedTypeConstructor instances get no projection.
        if (constructor == null)
            return null;
        // Star projections are replaced by an out-projection of their type.
        if (constructor.getProjection().isStarProjection())
            return new TypeProjectionImpl(Variance.OUT_VARIANCE, constructor.getProjection().getType());
        // Other captured projections, such as in or invariant ones, are returned unchanged.
        return constructor.getProjection();
    }
}
