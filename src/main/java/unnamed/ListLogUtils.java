/*
 * Two small string helpers: one starts a StringBuilder with a given character, and the other logs
 * a debug line under a tag.
 */
package unnamed;

import android.util.Log;

public final class ListLogUtils {

    public final static StringBuilder newBuilder(char seds) {
        final StringBuilder stringBuilder = new StringBuilder();
        return stringBuilder.append(seds);
    }

    public final static void logConcat(String className, String message, String literal) {
        Log.d(literal, className + message);
    }
}
