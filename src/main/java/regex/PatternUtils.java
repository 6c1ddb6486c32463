package regex;

import java.util.regex.Pattern;

/**
 * The search query as a pattern: the typed text is matched literally (so "a.b" or "(" are plain
 * characters), case-insensitively when asked. Callers use it under three names.
 */
public final class PatternUtils {
    private PatternUtils() {
    }

    public static Pattern createPattern(String query, boolean ignoreCase) {
        return Pattern.compile(Pattern.quote(query == null ? "" : query),
                ignoreCase ? Pattern.CASE_INSENSITIVE | Pattern.UNICODE_CASE : 0);
    }

    public static Pattern compilePattern(String query, boolean ignoreCase) {
        return createPattern(query, ignoreCase);
    }

    public static Pattern buildPattern(String query, boolean ignoreCase) {
        return createPattern(query, ignoreCase);
    }
}
