/*
 * Builds type objects either from a constructor alone or from a constructor plus arguments.
 * resolveType hands the source's constructor to the subclass's createType. In the companion,
 * createSimpleType chooses between a map-based substitution and a SimpleType2, and createFromType
 * feeds it a source's constructor and arguments.
 */
package types

abstract class TypeFactory : KotlinTypeBase() {
    abstract fun createType(typeConstructor: TypeConstructor): TypeProjection

    override fun resolveType(typeProjection: AnnotationSource): TypeProjection {
        return createType(typeProjection.typeConstructor())
    }

    companion object TypeFactoryCompanion {
        /**
         * approximate defaults to false and is passed straight to MapTypeSubstitution.
         */
        fun createSubstitution(typeParameterValuesMap: Map<TypeConstructor, TypeProjection>, approximate: Boolean = false): TypeFactory {
            return MapTypeSubstitution(typeParameterValuesMap, approximate);
        }

        /**
         * Only the first parameter decides. If it is reified, each parameter's defaultType is
         * paired with the argument at the same index; zip stops at the shorter list, so with 2
         * parameters and 1 argument only the first is mapped. With no parameters, or a non-reified
         * first one, a SimpleType2 of both arrays is returned.
         */
        fun createSimpleType(typeConstructor: TypeConstructor, arguments: List<TypeProjection>): KotlinTypeBase  {
            val parameters = typeConstructor.parameters
            parameters.firstOrNull().takeIf { it != null }?.let {
                if (it.isReified) {
                    // Substitute by the parameters' constructors instead of by index
                    return TypeFactoryCompanion.createSubstitution(typeConstructor.parameters.map { it.defaultType }.zip(arguments).toMap())
                }
            }
            return SimpleType2(parameters.toTypedArray(), arguments.toTypedArray(), false)
        }

        fun createFromType(annotationSource: AnnotationSource): KotlinTypeBase = TypeFactoryCompanion.createSimpleType(annotationSource.typeConstructor(), annotationSource.arguments())
    }
}
