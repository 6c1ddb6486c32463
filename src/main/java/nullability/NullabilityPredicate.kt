/*
 * Tells whether an annotation counts as nullable. It does if it is a NullableAnnotationMarker
 * reporting isNullable(), or, outside strict mode, a NullableTypeMarker that is nullable or is
 * checked where applicability is TYPE_PARAMETER_BOUNDS.
 */
package nullability

import descriptors.AnnotationDescriptor
import javaannotations.NullableAnnotationMarker
import app.filter.NullableTypeMarker
import kotlin.reflect.jvm.internal.impl.load.java.AnnotationQualifierApplicabilityType

class NullabilityPredicate(val checker: NullabilityChecker<Any>,) : (Any) -> Boolean {

  override fun invoke(annotation: Any): Boolean {
    // Both casts throw ClassCastException when the checker is not a SignatureParts or the argument
    // is not an AnnotationDescriptor.
    val parts = checker as SignatureParts
    val descriptor = annotation as AnnotationDescriptor
    return descriptor is NullableAnnotationMarker && descriptor.isNullable() ||
        (descriptor is NullableTypeMarker &&
            !parts.context.components.settings.isStrictMode() &&
            (descriptor.isNullable ||
                parts.applicability == AnnotationQualifierApplicabilityType.TYPE_PARAMETER_BOUNDS))
  }
}
