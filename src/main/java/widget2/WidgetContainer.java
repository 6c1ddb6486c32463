/*
 * A constraint widget that owns a list of child widgets and passes lifecycle calls down to them.
 * reset clears the children before resetting itself, so a reset container is empty.
 * resetSolverVariables resets its own variables first, then each child's with the same cache.
 * resolveAll walks the tree, descending only into children that are themselves containers.
 */
package widget2;

import androidx.constraintlayout.core.Cache;

import androidx.constraintlayout.core.widgets.ConstraintWidget;

import java.util.ArrayList;

public class WidgetContainer extends ConstraintWidget {
    public ArrayList<ConstraintWidget> children = new ArrayList<ConstraintWidget>();

    @Override
    public void reset() {
        children.clear();
        super.reset();
    }

    @Override
    public void resetSolverVariables(Cache dashboard) {
        super.resetSolverVariables(dashboard);
        int count = children.size();
        for (int i = 0; i < count; i++) {
            children.get(i).resetSolverVariables(dashboard);
        }
    }

    public void resolveAll() {
        if (children == null) {
            return;
        }

        int count = children.size();
        for (int i = 0; i < count; i++) {
            ConstraintWidget widget = children.get(i);
            if (widget instanceof WidgetContainer) {
                ((WidgetContainer) widget).resolveAll();
            }
        }
    }
}
