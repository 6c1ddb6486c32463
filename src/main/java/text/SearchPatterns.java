package text;

import java.util.regex.Pattern;

/** Patterns that find a typed search query as plain text inside names. */
public final class SearchPatterns {
    private SearchPatterns() {
    }

    public static Pattern compile(String query, boolean ignoreCase) {
        int flags = ignoreCase ? Pattern.CASE_INSENSITIVE | Pattern.UNICODE_CASE : 0;
        return Pattern.compile(Pattern.quote(query), flags);
    }
}
