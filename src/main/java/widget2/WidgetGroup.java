/*
 * A constraint widget whose children sit in an array, with the first childCount slots in use.
 * applyToChildren works in two passes. It first links every used child to the container variable,
 * and only then adds each child through SolverRules with the offset and the shared data list.
 * linkTo does nothing here.
 */
package widget2;

import androidx.constraintlayout.core.widgets.ConstraintWidget;
import androidx.constraintlayout.core.widgets.d_2;

import java.util.ArrayList;

import app.measure.SolverRules;
import app.measure.SolverVariable;

public class WidgetGroup extends ConstraintWidget implements Solvable {
    public ConstraintWidget[] children = new ConstraintWidget[4];
    public int childCount = 0;

    public void applyToChildren(ArrayList<SolverVariable> childData,
                                int offset,
                                SolverVariable container) {
        for (int i = 0; i < childCount; i++) {
            container.linkWidget(children[i]);
        }
        for (int i = 0; i < childCount; i++) {
            SolverRules.addChild(children[i], offset, childData, container);
        }
    }

    @Override
    public void linkTo(d_2 linearSystem) {}
}
