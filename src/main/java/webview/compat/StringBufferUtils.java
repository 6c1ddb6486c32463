/*
 * Copies a string into a new StringBuffer; null becomes text "null".
 */
package webview.compat;

public final class StringBufferUtils {
    public static StringBuffer toStringBuffer(String string) {
        return new StringBuffer().append(string);
    }
}
