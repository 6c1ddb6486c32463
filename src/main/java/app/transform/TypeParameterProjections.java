package app.transform;

import kotlin.jvm.internal.Intrinsics;

import types.AnnotationSource;

import descriptors.TypeParameter;

/**
 * Value holder for one type parameter with its in- and out-projection annotation sources. All
 * three fields are final and set once.
 */
public final class TypeParameterProjections {
    public TypeParameterProjections(TypeParameter typeParameter, AnnotationSource inProjection, AnnotationSource outProjection) {
        Intrinsics.checkNotNullParameter(typeParameter, "typeParameter");
        Intrinsics.checkNotNullParameter(inProjection, "inProjection");
        Intrinsics.checkNotNullParameter(outProjection, "outProjection");
        this.typeParameter = typeParameter;
        this.inProjection = inProjection;
        this.outProjection = outProjection;
    }

    public final TypeParameter typeParameter;
    public final AnnotationSource inProjection;
    public final AnnotationSource outProjection;
}
