/*
 * A pair of callbacks, each given a node and its depth.
 */
package app.html.walk;

import org.jsoup.nodes.Node;

public interface NodeVisitor {
    public void visit(Node node, int depth);

    public void leave(Node node, int depth);
}
