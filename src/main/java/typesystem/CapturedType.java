/*
 * Marker for captured types; it adds no members to SimpleType.
 */
package typesystem;

public interface CapturedType extends SimpleType {
}
