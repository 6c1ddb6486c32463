package app.lyrics;

import kotlin.text.Regex;

/**
 * Patterns used to strip and extract markup from a fetched HTML page.
 */
public final class HtmlRegexes {

    public static final HtmlRegexes INSTANCE = null;
    /**
     * Lazy quantifiers stop each match at the first closing tag, so separate blocks are matched
     * one by one.
     */
    public static final Regex styleRegex = new Regex("<style[^>]*?>[\\s\\S]*?<\\/style>");
    public static final Regex scriptRegex = new Regex("<script[^>]*?>[\\s\\S]*?<\\/script>");
    public static final Regex bodyRegex = new Regex("<body[^>]*?>[\\s\\S]*?<\\/body>");
    public static final Regex newlineRegex = new Regex("\\n");

}
