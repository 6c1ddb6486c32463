/*
 * Declares the queries and conversions a type checker uses over marker types: predicates on types
 * and constructors, accessors for arguments, parameters, bounds and supertypes, and methods that
 * return altered types. It extends TypeEqualityChecker, so every implementation also supplies
 * areEqualTypes. Only signatures appear here, so what a method returns for an input of the wrong
 * kind is left to each implementation.
 */
package typesystem;

import java.util.Collection;
import java.util.List;

import kotlin.reflect.jvm.internal.impl.types.TypeCheckerState;
import kotlin.reflect.jvm.internal.impl.types.model.CaptureStatus;
import kotlin.reflect.jvm.internal.impl.types.model.TypeVariance;

public interface TypeSystemContext extends TypeEqualityChecker {
    boolean isClassTypeConstructor(TypeConstructorMarker typeConstructorMarker);

    boolean isIntersection(TypeConstructorMarker typeConstructorMarker);

    boolean isErrorType(SimpleType simpleType);

    boolean isDynamic(KotlinTypeMarker kotlinTypeMarker);

    /**
     * This method, getParameterArgument, getParameterConstructor and getArgumentAt take a plain
     * int index with no range stated in the signature. Counts are declared separately in
     * getArgumentsCount, getParametersCount and getTypeParametersCount.
     */
    TypeArgumentMarker getArgument(SimpleType simpleType, int index);

    TypeArgumentMarker getParameterArgument(TypeParameterMarker typeParameterMarker, int index);

    CapturedTypeConstructor getCapturedArguments(CapturedType capturedType);

    boolean isPrimitiveType(KotlinTypeMarker kotlinTypeMarker);

    boolean isSubtypeConstructor(TypeParameterConstructor typeParameterConstructor, TypeConstructorMarker typeConstructorMarker);

    boolean isInlineClass(TypeConstructorMarker typeConstructorMarker);

    TypeParameterConstructor getTypeConstructorOf(TypeClassifierMarker typeClassifierMarker);

    TypeParameterMarker asTypeParameter(SimpleType simpleType);

    KotlinTypeMarker intersectTypes(List<? extends KotlinTypeMarker> list);

    boolean isStarProjection(TypeArgumentMarker typeArgumentMarker);

    TypeConstructorMarker getConstructor(KotlinTypeMarker kotlinTypeMarker);

    boolean isNothingType(KotlinTypeMarker kotlinTypeMarker);

    /**
     * Each as- method (asFlexibleType, asSimpleType, asCapturedType, asTypeParameter,
     * asDefinitelyNotNull, asTypeArgument) takes a broader marker and returns a narrower one. The
     * signatures do not say what happens when the input is not of that kind.
     */
    FlexibleTypeMarker asFlexibleType(KotlinTypeMarker kotlinTypeMarker);

    boolean isDenotable(TypeConstructorMarker typeConstructorMarker);

    int getParametersCount(TypeConstructorMarker typeConstructorMarker);

    CaptureStatus getCaptureStatus(CapturedType capturedType);

    boolean isStubTypeForBuilderInference(KotlinTypeMarker kotlinTypeMarker);

    boolean isNullableSimpleType(SimpleType simpleType);

    TypeConstructorMarker getTypeConstructor(SimpleType simpleType);

    /**
     * Returns a SimpleType, so callers should use the returned value rather than the argument.
     */
    SimpleType withCaptureStatus(SimpleType simpleType, CaptureStatus captureStatus);

    /**
     * Works only on SimpleType; withNullabilityFlag below takes and returns the wider
     * KotlinTypeMarker.
     */
    SimpleType withNullability(SimpleType simpleType, boolean nullable);

    TypeCheckerState.a_2 createCheckerState(SimpleType simpleType);

    SimpleType asSimpleType(KotlinTypeMarker kotlinTypeMarker);

    int getArgumentsCount(KotlinTypeMarker kotlinTypeMarker);

    /**
     * lowerBoundIfFlexible and upperBoundIfFlexible each return one bound as a SimpleType, while
     * getFlexibleBounds returns a FlexibleTypeBounds for the same kind of input.
     */
    SimpleType lowerBoundIfFlexible(FlexibleTypeMarker flexibleTypeMarker);

    FlexibleTypeBounds getFlexibleBounds(FlexibleTypeMarker flexibleTypeMarker);

    SimpleType upperBoundIfFlexible(FlexibleTypeMarker flexibleTypeMarker);

    StubTypeMarker getTypeVariableOf(SimpleType simpleType);

    CapturedType asCapturedType(SimpleType simpleType);

    boolean isMarkedNullable(KotlinTypeMarker kotlinTypeMarker);

    KotlinTypeMarker getCapturedLowerBound(CapturedType capturedType);

    boolean isDefinitelyNotNull(KotlinTypeMarker kotlinTypeMarker);

    boolean isCapturedStubType(CapturedType capturedType);

    TypeArgumentMarker getCapturedArgument(CapturedTypeConstructor capturedTypeConstructor);

    boolean isClassType(SimpleType simpleType);

    boolean haveSameConstructor(TypeConstructorMarker typeConstructorMarker, TypeConstructorMarker typeConstructorMarker2);

    TypeArgumentMarker asTypeArgument(KotlinTypeMarker kotlinTypeMarker);

    boolean isNotNullable(SimpleType simpleType);

    boolean isAbstractClass(TypeConstructorMarker typeConstructorMarker);

    TypeVariance getVariance(TypeArgumentMarker typeArgumentMarker);

    /**
     * Takes both a type and a constructor and returns a List, so one call can yield several
     * supertypes.
     */
    List<SimpleType> getSupertypesOfConstructor(SimpleType simpleType, TypeConstructorMarker typeConstructorMarker);

    KotlinTypeMarker withNullabilityFlag(KotlinTypeMarker kotlinTypeMarker, boolean nullable);

    TypeParameterConstructor getConstructorFromClassifier(TypeConstructorMarker typeConstructorMarker);

    boolean isFinalClass(TypeConstructorMarker typeConstructorMarker);

    SimpleType asDefinitelyNotNull(KotlinTypeMarker kotlinTypeMarker);

    boolean isCapturedTypeArgument(KotlinTypeMarker kotlinTypeMarker);

    TypeVariance getParameterVariance(TypeParameterConstructor typeParameterConstructor);

    /**
     * Starts from a SimpleType, while getSupertypes below starts from a TypeConstructorMarker;
     * both return collections of KotlinTypeMarker.
     */
    Collection<KotlinTypeMarker> getSupertypesCollection(SimpleType simpleType);

    boolean isPrimitiveClass(TypeConstructorMarker typeConstructorMarker);

    int getTypeParametersCount(TypeParameterMarker typeParameterMarker);

    SimpleType toSimpleType(KotlinTypeMarker kotlinTypeMarker);

    Collection<KotlinTypeMarker> getSupertypes(TypeConstructorMarker typeConstructorMarker);

    TypeParameterConstructor getParameterConstructor(TypeConstructorMarker typeConstructorMarker, int index);

    KotlinTypeMarker getTypeOfArgument(TypeArgumentMarker typeArgumentMarker);

    boolean isTypeVariableType(KotlinTypeMarker kotlinTypeMarker);

    boolean isIntersectionType(SimpleType simpleType);

    boolean isCapturedStarProjection(CapturedType capturedType);

    /**
     * Goes from StubTypeMarker to SimpleType, the reverse direction in type of getTypeVariableOf.
     */
    SimpleType createSimpleType(StubTypeMarker stubTypeMarker);

    boolean isSingleClassifierType(KotlinTypeMarker kotlinTypeMarker);

    boolean isExtensionFunction(SimpleType simpleType);

    TypeArgumentMarker getArgumentAt(KotlinTypeMarker kotlinTypeMarker, int index);

    KotlinTypeMarker withoutCapture(KotlinTypeMarker kotlinTypeMarker);
}
