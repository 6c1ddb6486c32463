/*
 * Measures and lays out constraint widgets through a single MeasureResult that every measureWidget
 * call reuses. measureWidget loads the widget's behaviours and size into that record, passes it to
 * a ConstraintLayout callback and copies the returned position and baseline back onto the widget.
 * layoutContainer sets a size on a container and then starts a layout on the stored container.
 * collectMatchConstraints gathers each child that has a MATCH_CONSTRAINT side into a list that is
 * rebuilt on every call.
 */
package app.measure;

import androidx.constraintlayout.core.widgets.ConstraintWidget;
import androidx.constraintlayout.core.widgets.d_2;
import androidx.constraintlayout.widget.ConstraintLayout;

import java.util.ArrayList;

public class ConstraintMeasurer {
    public d_2 container;
    public final ArrayList<ConstraintWidget> matchConstraintWidgets = new ArrayList<>();

    public static class MeasureResult {
        public int baseline;
        public ConstraintWidget.DimensionBehaviour horizontalBehavior;
        public int height;
        public boolean hasBaseline;
        public int layoutPass;
        public boolean needsSolverPass;
        public ConstraintWidget.DimensionBehaviour verticalBehavior;
        public int width;
        public int x;
        public int y;
    }

    public interface MeasureCallback {
    }

    public ConstraintMeasurer(d_2 container) {
        this.container = container;
    }

    /**
     * Overwritten by each measureWidget call, so a caller must read a result before measuring the
     * next widget.
     */
    public MeasureResult measure = new MeasureResult();

    /**
     * The callback must be a ConstraintLayout.c_2, or the cast below throws. The method returns
     * whatever needsSolverPass the callback leaves in the record, which is false unless the
     * callback sets it.
     */
    public final boolean measureWidget(MeasureCallback measureCallback, ConstraintWidget constraintWidget, int pass) {
        this.measure.horizontalBehavior = constraintWidget.m();
        this.measure.verticalBehavior = constraintWidget.t();
        this.measure.width = constraintWidget.u();
        this.measure.height = constraintWidget.l();
        this.measure.needsSolverPass = false;
        this.measure.layoutPass = pass;
        boolean horizontalMatch = this.measure.horizontalBehavior == ConstraintWidget.DimensionBehaviour.MATCH_CONSTRAINT;
        boolean verticalMatch = this.measure.verticalBehavior == ConstraintWidget.DimensionBehaviour.MATCH_CONSTRAINT;
        // For example, a horizontal MATCH_CONSTRAINT side with Y of 1.5 and t[0] of 4 is reported
        // to the callback as FIXED.
        boolean horizontalRatio = horizontalMatch && constraintWidget.Y > 0.0F;
        boolean verticalRatio = verticalMatch && constraintWidget.Y > 0.0F;
        // ratio-bound sides in mode 4 are measured as fixed
        if (horizontalRatio && constraintWidget.t[0] == 4) {
            this.measure.horizontalBehavior = ConstraintWidget.DimensionBehaviour.FIXED;
        }
        if (verticalRatio && constraintWidget.t[1] == 4) {
            this.measure.verticalBehavior = ConstraintWidget.DimensionBehaviour.FIXED;
        }
        ((ConstraintLayout.c_2) measureCallback).b(constraintWidget, this.measure);
        constraintWidget.T(this.measure.x);
        constraintWidget.O(this.measure.y);
        constraintWidget.E = this.measure.hasBaseline;
        constraintWidget.L(this.measure.baseline);
        // layoutPass is set back to 0 after the callback, so the pass number is visible only
        // during this call.
        this.measure.layoutPass = 0;
        return this.measure.needsSolverPass;
    }

    public final void layoutContainer(d_2 target, int pass, int width, int height) {
        // apply the size with the minimums cleared, then restore them
        int minWidth = target.d0;
        int minHeight = target.e0;
        target.R(0);
        target.Q(0);
        target.W = width;
        int currentMinWidth = target.d0;
        // The width is raised to whatever d0 holds after R(0). For example, a width of 50 with d0
        // at 80 stores 80, while a width of 120 stores 120.
        if (width < currentMinWidth) {
            target.W = currentMinWidth;
        }
        target.X = height;
        int currentMinHeight = target.e0;
        if (height < currentMinHeight) {
            target.X = currentMinHeight;
        }
        target.R(minWidth);
        target.Q(minHeight);
        // The pass number and the layout go to this.container, not to the target passed in.
        this.container.u0 = pass;
        this.container.W();
    }

    public void collectMatchConstraints(d_2 target) {
        // Cleared first, so the list reflects only the latest target.
        this.matchConstraintWidgets.clear();
        int size = target.r0.size();
        for (int i = 0; i < size; i++) {
            ConstraintWidget constraintWidget = target.r0.get(i);
            // A widget joins the list once, even if both of its sides are MATCH_CONSTRAINT.
            if (constraintWidget.m() == ConstraintWidget.DimensionBehaviour.MATCH_CONSTRAINT || constraintWidget.t() == ConstraintWidget.DimensionBehaviour.MATCH_CONSTRAINT) {
                this.matchConstraintWidgets.add(constraintWidget);
            }
        }
        target.e0();
    }
}
