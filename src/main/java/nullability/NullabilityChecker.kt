package nullability

import classictypes.ClassicTypeSystem.Operations
import com.google.android.gms.internal.ads.bi_2
import enhancement.AnnotationEnhancer
import enhancement.TypeAnnotations
import javadescriptors.JavaTypeParameterDescriptor
import kotlin.reflect.jvm.internal.impl.load.java.typeEnhancement.NullabilityQualifier
import types.AnnotationSource
import typesystem.KotlinTypeMarker
import typesystem.TypeParameterMarker

abstract class NullabilityChecker<TAnnotation : Any> {

    /**
     * Computes the nullability of a Java type parameter from its upper bounds.
     *
     * Returns `null` if the bounds are all errors or carry no nullability information.
     * The result is marked as updated when bounds other than the declared ones were used.
     */
    public fun computeNullabilityResult(typeParameter: TypeParameterMarker): NullabilityResult? {
        // Only Java type parameters are handled; any other parameter yields null.
        if (typeParameter !is JavaTypeParameterDescriptor) return null
        val upperBounds = Operations.upperBounds(typeParameter)
        // all() is true on an empty list, so a parameter with no bounds also yields null.
        if (upperBounds.all { Operations.isError(it) }) return null
        val enhancedBounds =
            if (upperBounds.any { computeTypeNullability(it) != null }) {
                upperBounds
            } else if (upperBounds.any { it.extractNullableType() != null }) {
                upperBounds.mapNotNull { it.extractNullableType() }
            } else {
                return null
            }

        val qualifier =
            if (enhancedBounds.all { Operations.isNullableType(it) }) NullabilityQualifier.NULLABLE
            else NullabilityQualifier.NOT_NULL
        // Identity check: true only when the extracted list replaced the declared bounds.
        return NullabilityResult(qualifier, enhancedBounds !== upperBounds)
    }

    /**
     * Returns nullability state of a type.
     *
     * NULLABLE if its lower bound is marked nullable, NOT_NULL if its upper bound
     * is not, and `null` otherwise.
     */
    public fun computeTypeNullability(type: KotlinTypeMarker): NullabilityQualifier? {
        // A non-flexible type serves as both bounds; the !! throws if the type is neither flexible
        // nor simple.
        val lowerBound = Operations.asFlexibleType(type)?.let { Operations.lowerBound(it) }
            ?: Operations.asSimpleType(type)!!
        if (Operations.isMarkedNullable(lowerBound)) return NullabilityQualifier.NULLABLE

        val upperBound = Operations.asFlexibleType(type)?.let { Operations.upperBound(it) }
            ?: Operations.asSimpleType(type)!!
        // A simple type is never null here; only a flexible type with nullable upper and
        // non-nullable lower bound gives null.
        return if (!Operations.isMarkedNullable(upperBound)) NullabilityQualifier.NOT_NULL else null
    }

    /**
     * Collects a type and, depth-first, its type arguments.
     * The qualifiers of each entry are resolved from its annotations on top of those of its parent.
     */
    @Suppress("UNCHECKED_CAST")
    public fun collectTypeAnnotations(type: KotlinTypeMarker): List<QualifiedTypeInfo> {
        // The subclass must also be a SignatureParts, or this cast throws.
        val defaultQualifiers = (this as SignatureParts).context.defaultTypeQualifiers
        val enhancedAnnotations = getEnhancer().enhance(
            defaultQualifiers,
            (type as AnnotationSource).annotations as Iterable<TAnnotation>
        )
        val root = QualifiedTypeInfo(type, enhancedAnnotations, null)

        // The root is always the first entry, so the list is never empty.
        val result = ArrayList<QualifiedTypeInfo>(1)
        collectTree(root, result) { info ->
            // Arguments of raw types are not descended into when this is enabled
            if ((this@NullabilityChecker as SignatureParts).skipRawTypeArguments &&
                info.type?.let { Operations.asFlexibleType(it) }?.let { Operations.asRawType(it) } != null
            ) return@collectTree null

            val infoType = info.type ?: return@collectTree null
            val classType = bi_2.C.R(infoType) ?: return@collectTree null

            // zip stops at the shorter list, so surplus parameters or arguments get no entry.
            Operations.parameters(classType).zip(Operations.arguments(infoType)) { parameter, argument ->
                if (Operations.isStarProjection(argument)) QualifiedTypeInfo(null, info.qualifiers, parameter)
                else {
                    val argumentType = Operations.argumentType(argument)

                    val enhanced =
                        getEnhancer().enhance(
                            info.qualifiers,
                            (argumentType as AnnotationSource).annotations as Iterable<TAnnotation>
                        )

                    QualifiedTypeInfo(argumentType, enhanced, parameter)
                }
            }
        }
        return result
    }

    /**
     * Adds [node] to [result], followed depth-first by everything [children] yields below it.
     */
    public fun <T> collectTree(node: T, result: MutableList<T>, children: (T) -> Iterable<T>?) {
        result.add(node)
        // Recursion depth follows the nesting depth of type arguments.
        children(node)?.forEach { collectTree(it, result, children) }
    }

    public abstract fun getEnhancer(): AnnotationEnhancer<TAnnotation>

    public abstract fun KotlinTypeMarker.extractNullableType(): KotlinTypeMarker?

    /**
     * A type with its resolved qualifiers and the type parameter it stands for.
     * [type] is `null` for a star projection.
     */
    public class QualifiedTypeInfo constructor(
        public val type: KotlinTypeMarker?,
        public val qualifiers: TypeAnnotations,
        public val typeParameter: TypeParameterMarker?
    )
}
