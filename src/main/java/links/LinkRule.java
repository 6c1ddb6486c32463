package links;

import java.util.regex.Pattern;

import spans.LinkSpans;

/**
 * What to link in a text: a fixed phrase (or every match of pattern), drawn in color, optionally
 * joined with a prefix/suffix or shown as a replacement, and the action run on a tap.
 */
public class LinkRule {
    public String phrase;
    public Pattern pattern;
    public String prefix;
    public String suffix;
    public String replacement;
    public int color;
    public LinkSpans.OnLinkClickListener action;

    public LinkRule(String phrase) {
        this.phrase = phrase;
    }

    /** A copy of rule, for one match of its pattern. */
    public LinkRule(LinkRule rule) {
        this.phrase = rule.phrase;
        this.prefix = rule.prefix;
        this.suffix = rule.suffix;
        this.replacement = rule.replacement;
        this.color = rule.color;
        this.action = rule.action;
    }

    /** The text the link covers from now on; a matched rule no longer needs its pattern. */
    public void updateText(String text) {
        this.phrase = text;
        this.pattern = null;
    }
}
