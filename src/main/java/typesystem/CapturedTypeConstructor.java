package typesystem;

/**
 * Has no members of its own. It only lets signatures ask specifically for a captured type
 * constructor.
 */
public interface CapturedTypeConstructor extends TypeConstructorMarker {
}
