/*
 * Immutable holder tying a type parameter to the types used for its in-projection and its
 * out-projection; the constructor rejects null for all three through Kotlin's null checks.
 */
package app.transform;

import kotlin.jvm.internal.Intrinsics;

import kotlin.reflect.jvm.internal.impl.types.KotlinType;

import kotlin.reflect.jvm.internal.impl.descriptors.TypeParameterDescriptor;

public final class TypeParameterProjections {
    public TypeParameterProjections(TypeParameterDescriptor typeParameter, KotlinType inProjection, KotlinType outProjection) {
        // These checks throw before any field is set, so a built instance never holds null.
        Intrinsics.checkNotNullParameter(typeParameter, "typeParameter");
        Intrinsics.checkNotNullParameter(inProjection, "inProjection");
        Intrinsics.checkNotNullParameter(outProjection, "outProjection");
        this.typeParameter = typeParameter;
        this.inProjection = inProjection;
        this.outProjection = outProjection;
    }

    public final TypeParameterDescriptor typeParameter;
    public final KotlinType inProjection;
    public final KotlinType outProjection;
}
