package app.transform;

import kotlin.jvm.internal.Intrinsics;

import projections.ProjectionTypeConstructor;

import types.TypeConstructor;
import types.TypeFactory;
import types.TypeProjection;
import types.TypeProjectionImpl;

import kotlin.reflect.jvm.internal.impl.types.Variance;

public final class ProjectionSubstitutor extends TypeFactory {
    @Override
    public TypeProjection createType(TypeConstructor key) {
        Intrinsics.checkNotNullParameter(key, "key");
        ProjectionTypeConstructor constructor;
        if (key instanceof ProjectionTypeConstructor)
            constructor = (ProjectionTypeConstructor)key;
        else
            constructor = null;

        if (constructor == null)
            return null;
        // Star projections are replaced by an out-projection of their type.
        if (constructor.getProjection().isStarProjection())
            return new TypeProjectionImpl(Variance.OUT_VARIANCE, constructor.getProjection().getType());
        // Projections that are not stars are returned unchanged, so their variance is kept.
        return constructor.getProjection();
    }
}
