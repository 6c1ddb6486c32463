package app.transform;

import com.google.android.gms.internal.ads.gy;

import types.AnnotationSource;

import descriptors.TypeParameter;

/**
 * Value holder for one type parameter with its in- and out-projection annotation sources. All
 * three fields are final and set once.
 */
public final class TypeParameterProjections {
    public TypeParameterProjections(TypeParameter typeParameter, AnnotationSource inProjection, AnnotationSource outProjection) {
        gy.h(typeParameter, "typeParameter");
        gy.h(inProjection, "inProjection");
        gy.h(outProjection, "outProjection");
        this.typeParameter = typeParameter;
        this.inProjection = inProjection;
        this.outProjection = outProjection;
    }

    public final TypeParameter typeParameter;
    public final AnnotationSource inProjection;
    public final AnnotationSource outProjection;
}
