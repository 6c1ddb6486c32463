/*
 * A single-method contract that decides whether two SimpleType values are equal.
 */
package typesystem;

public interface TypeEqualityChecker {
    boolean areEqualTypes(SimpleType simpleType, SimpleType simpleType2);
}
