/*
 * Runs an XPath expression eagerly in the constructor, starting with results holding only the
 * start node. For each step the axis is visited with this evaluator as Visitor, whose index
 * methods pass elements and their positions to indexer.add. Each indexed node then becomes
 * current, the step's subscriber is called with this evaluator, and the node is kept only if the
 * Boolean popped from booleans is true. Afterwards results holds the last step's survivors, or
 * just the start node when there are no steps.
 */
package xpath.eval;

import androidx.fragment.app.t_2;

import com.hp.hpl.sparta.xpath.XPathException;

import java.util.Enumeration;
import java.util.Vector;

import xpath.Expression;
import xpath.Step;
import xpath.Visitor;

/** Evaluates the steps of an XPath expression starting from a node. */
public class XPathEvaluator implements Visitor {
    
    public final static Boolean TRUE_VALUE = new Boolean(true);
    public final static Boolean FALSE_VALUE = new Boolean(false);
    
    
    
    public final Indexer indexer = new Indexer();
    public Expression expression;
    public Vector results = new Vector();
    public Node startNode;
    /**
     * Enumeration over indexer's nodes for the step being run; null while the axis is visited.
     */
    public Enumeration pending = null;
    public Object current = null;
    /**
     * Copied from each step before its axis is visited, and read by the index methods to decide
     * whether to descend.
     */
    public boolean recursive;
    public final BooleanStack booleans = new BooleanStack();
    
    

    /**
     * Minimal linked stack of Booleans: push prepends a node, and the constructor pops by moving
     * top to next.
     */
    public static class BooleanStack {
        
        public static class StackNode {
            
            
            
            public final Boolean value;
            public final StackNode next;
            
            
            
            public StackNode(Boolean value, StackNode next) {
                this.value = value;
                this.next = next;
            }
        }
        
        
        
        public StackNode top = null;
        
        
        
        public void push(Boolean value) {
            top = new StackNode(value, top);
        }
    }
    
    
    
    public XPathEvaluator(Expression expression, Node startNode) throws XPathException {
        
        this.expression = expression;
        this.startNode = startNode;
        
        results = new Vector(1);
        results.addElement(this.startNode);
        
        Enumeration stepsEnum = expression.steps.elements();
        
        while (stepsEnum.hasMoreElements()) {
            
            Step step = (Step)stepsEnum.nextElement();
            
            recursive = step.recursive;
            
            this.pending = null;
            step.axis.visit(this);
            pending = indexer.nodes.elements();
            
            // Cleared only after the axis visit, so the previous step's nodes are still in results
            // while the axis runs.
            results.removeAllElements();
            t_2 subscriber = step.subscriber;
            
            while (pending.hasMoreElements()) {
                
                current = pending.nextElement();
                
                subscriber.b(this);
                // pop the result the predicate pushed for the current node
                BooleanStack.StackNode top = booleans.top;
				// The subscriber must leave a Boolean on the stack for each node; an empty stack
				// throws NullPointerException here.
				Boolean value1= top.value;
				BooleanStack bs=booleans;
				bs.top = top.next;
				
                if (value1)
                    results.addElement(current);
            }
        }
    }
    
    
    
    @Override
	public final void indexChildren(Element node) {
        
        Node temp = node.firstChild;
        int count = 0;
        
        while (temp != null) {
            
            if (temp instanceof Element) {
                // Positions count only element children of one parent and start at 1, so text
                // nodes do not advance the count and each nested level restarts its own.
                indexer.add(temp, ++count);
                if (recursive)
                    indexChildren((Element)temp);
            }
            temp = temp.nextSibling;
        }
    }
    
    
    
    @Override
	public final void indexChildrenNamed(Element node, String name) {
        
        Node temp = node.firstChild;
        int count = 0;
        
        while (temp != null) {
            
            if (temp instanceof Element) {
                
                Element element = (Element)temp;
                
                // Match uses ==, so it holds only when both are the same String object; recursion
                // continues into every element child whether it matched or not, and <a/><b/><a/>
                // with name a gives positions 1 and 2.
                if (element.name == name)
                    indexer.add(element, ++count);
                
                if (recursive)
                    indexChildrenNamed(element, name);
            }
            temp = temp.nextSibling;
        }
    }
}
