/*
 * Marker for flexible types; it adds nothing to FlexibleTypeMarker.
 */
package typesystem;

import kotlin.reflect.jvm.internal.impl.types.model.FlexibleTypeMarker;

public interface FlexibleType extends FlexibleTypeMarker {
}
