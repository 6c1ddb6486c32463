/*
 * Node visitor that adds to a shared Elements list every Element, met during a walk, that the
 * evaluator accepts relative to a fixed root. Non-element nodes are skipped, and leave does
 * nothing.
 */
package app.html.walk;

import org.jsoup.nodes.Element;
import org.jsoup.nodes.Node;
import org.jsoup.select.Elements;
import org.jsoup.select.Evaluator;

public class ElementCollector
implements NodeVisitor {
    public final Element root;
    public final Elements elements;
    public final Evaluator evaluator;

    public ElementCollector(Element root, Elements elements, Evaluator evaluator) {
        this.root = root;
        this.elements = elements;
        this.evaluator = evaluator;
    }

    @Override
    public void visit(Node node, int depth) {
        Element element;
        // The root, not the current node, is passed as the evaluator's context.
        if (node instanceof Element && this.evaluator.matches(this.root, element = (Element)node)) {
            this.elements.add(element);
        }
    }

    @Override
    public void leave(Node node, int depth) {
    }
}
