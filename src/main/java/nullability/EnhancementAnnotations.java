/*
 * Builds two EnhancedAnnotation constants once, at class initialization, from the enhanced
 * nullability and enhanced mutability annotation names in JvmAnnotationNames.
 */
package nullability;

import kotlin.jvm.internal.Intrinsics;

import jvm.JvmAnnotationNames;

import name.FqName;

public final class EnhancementAnnotations {
    public static final EnhancedAnnotation enhancedNullability;
    public static final EnhancedAnnotation enhancedMutability;

    static {
        FqName fqName;
        fqName = JvmAnnotationNames.ENHANCED_NULLABILITY_ANNOTATION;
        // A null constant makes this check throw during static initialization, so the class fails
        // to initialize and neither field can be used.
        Intrinsics.checkNotNullExpressionValue(fqName, "ENHANCED_NULLABILITY_ANNOTATION");
        enhancedNullability = new EnhancedAnnotation(fqName);
        fqName = JvmAnnotationNames.ENHANCED_MUTABILITY_ANNOTATION;
        Intrinsics.checkNotNullExpressionValue(fqName, "ENHANCED_MUTABILITY_ANNOTATION");
        enhancedMutability = new EnhancedAnnotation(fqName);
    }
}
