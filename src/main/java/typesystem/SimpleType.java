/*
 * Marker for simple types; it adds nothing to KotlinTypeMarker.
 */
package typesystem;

import kotlin.reflect.jvm.internal.impl.types.model.KotlinTypeMarker;

public interface SimpleType extends KotlinTypeMarker {
}
