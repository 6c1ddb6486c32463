/*
 * A jsoup Element that keeps its own Elements list and drops a child from that list whenever the
 * child is removed through removeChild.
 */
package app.html;

import org.jsoup.parser.Tag;

import org.jsoup.nodes.Attributes;
import org.jsoup.nodes.Element;
import org.jsoup.nodes.Node;
import org.jsoup.select.Elements;

public class TrackingElement extends Element {

    public final Elements elements;

    public TrackingElement(Tag tag, String baseUri, Attributes attributes) {
        super(tag, baseUri, attributes);
        elements = new Elements();
    }

    @Override
    public void removeChild(Node out) {
        super.removeChild(out);
        // Runs after the parent removal, so a child removed this way no longer stays in the
        // tracking list.
        elements.remove(out);
    }

    @Override
    public TrackingElement clone() {
        return (TrackingElement) super.clone();
    }

}
