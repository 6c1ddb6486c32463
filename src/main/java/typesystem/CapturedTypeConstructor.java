/*
 * Marker for a captured type's constructor; it declares no members.
 */
package typesystem;

import kotlin.reflect.jvm.internal.impl.types.model.TypeConstructorMarker;

public interface CapturedTypeConstructor extends TypeConstructorMarker {
}
