/*
 * Maps a type-parameter index to its qualifiers, taking a cached entry first, then the array, and
 * otherwise NONE.
 */
package nullability

class TypeParameterLookup(
    val cache: TypeCache?,
    val typeArguments: Array<TypeQualifiers>
) : (Int) -> TypeQualifiers {

  override fun invoke(
      intValue: Int
  ): TypeQualifiers {
    val result = cache?.map?.get(intValue)
    if (result != null) return result

    val parameterNumber = intValue

    // With two arguments, index 2 or -1 gives NONE.
    return if (parameterNumber in 0..typeArguments.size.dec()) {
      typeArguments[parameterNumber]
    } else {
      TypeQualifiers.NONE
    }
  }
}
