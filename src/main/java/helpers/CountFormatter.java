package helpers;

import java.util.regex.Pattern;

import regex.PatternUtils;

/** The search query pattern (regex.PatternUtils) under the names the genre and folder lists use. */
public final class CountFormatter {
    private CountFormatter() {
    }

    public static Pattern buildPattern(String query, boolean ignoreCase) {
        return PatternUtils.createPattern(query, ignoreCase);
    }

    public static Pattern createSearchPattern(String query, boolean ignoreCase) {
        return PatternUtils.createPattern(query, ignoreCase);
    }
}
