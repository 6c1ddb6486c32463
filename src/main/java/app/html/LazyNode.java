/*
 * A childless jsoup node that keeps its attributes in content in one of two forms: a plain String
 * holding the value for the key equal to nodeName(), or a full Attributes set. Reads of the name
 * key work on either form. Calling attributes() or absUrl, or writing any other key, switches
 * content to Attributes, and that switch is never reversed.
 */
package app.html;

import android.widget.toast.ArgumentChecks;

import java.util.List;

import org.jsoup.nodes.Attributes;
import org.jsoup.nodes.Node;

public abstract class LazyNode extends Node {

    public Object content;

    // replaces a single stored value with an attribute set keyed by the node name
    public final void ensureDocument() {
        final Object previous = content;
        if (!(previous instanceof Attributes)) {
            final Attributes attributes = new Attributes();
            content = attributes;
            // A null value leaves the new set empty; a stored value such as "abc" becomes the
            // single entry nodeName()="abc".
            if (previous != null) attributes.put(nodeName(), (String) previous);
        }
    }

    @Override
    public final Attributes attributes() {
        ensureDocument();
        return (Attributes) content;
    }

    @Override
    public final boolean hasAttributes() {
        // True only after the conversion, even when a plain value is already stored.
        return content instanceof Attributes;
    }

    @Override
    public String attr(String key) {
        ArgumentChecks.check(key);

        if (content instanceof Attributes) {
            return super.attr(key);
        }

        // Before conversion any other key reads as empty, and the name key returns content, which
        // is null if nothing was stored.
        return key.equals(nodeName()) ? (String) content : "";
    }

    @Override
    public Node attr(String key, String value) {
        // Before conversion, only the node-name key is stored as the plain value. Every other key
        // converts content to Attributes first.
        if (!(content instanceof Attributes) && key.equals(nodeName())) {
            content = value;
        } else {
            ensureDocument();
            super.attr(key, value);
        }
        return this;
    }

    @Override
    public String absUrl(String attributeKey) {
        ensureDocument();
        return super.absUrl(attributeKey);
    }

    @Override
    public List<Node> ensureChildNodes() {
        return EMPTY_NODES;
    }

    @Override
    public int childNodeSize() {
        return 0;
    }

    @Override
    public String baseUri() {
        return (parentNode != null) ? parentNode.baseUri() : "";
    }

    @Override
    public Node doClone(Node parent) {
        final LazyNode newNode = (LazyNode) super.doClone(parent);
        if (content instanceof Attributes) {
            // The Attributes set is copied so that changes to the clone don't reach this node; a
            // plain String needs no copy.
            newNode.content = ((Attributes) content).clone();
        }
        return newNode;
    }

    @Override
    public Node q() {
        return this;
    }

    public String ownValue() {
        return attr(nodeName());
    }

}
