/*
 * Appends a string and then a character to a builder and returns its full contents.
 */
package unnamed;

public final class StringBuilderUtils {
    public static String appendAndGet(StringBuilder builder, String param, char data) {
        builder.append(param);
        builder.append(data);
        return builder.toString();
    }
}
