/*
 * Finishes a lyrics scroll animation. It makes the target row the highlighted row, clears the
 * animator reference and the animating flag, and requests a redraw.
 */
package ui.listeners;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.util.Log;

import dev.android.player.lyrics.widget.LrcViewComponent;

import ec.LyricRow;
import ec.LyricSegment;

import java.util.Iterator;
import java.util.List;

public class LrcAnimationEndListener extends AnimatorListenerAdapter {
    public final LrcViewComponent component;
    public final int highlightRow;
    public final float offsetDelta;

    public LrcAnimationEndListener(LrcViewComponent component, int highlightRow, float offsetDelta) {
        this.component = component;
        this.highlightRow = highlightRow;
        this.offsetDelta = offsetDelta;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // Logs the row index as it was before this animation's target row is applied.
        Log.d("LrcViewComponent", "onAnimationEnd mHeightLightRowPosition = " + this.component.currentRowIndex);
        LrcViewComponent view = this.component;
        view.currentRowIndex = this.highlightRow;
        view.scrollAnimator = null;
        view.postInvalidate();
        LrcViewComponent view2 = this.component;
        view2.animating = Boolean.FALSE;
        // When the view lacks window focus, every segment's drawY is shifted by offsetDelta. For
        // example, 200 with a delta of -47 becomes 153. A null row list skips this step.
        if (!view2.hasWindowFocus()) {
            List<LyricRow> list = this.component.rows;
            if (list != null) {
                for (LyricRow row : list) {
                    Iterator<LyricSegment> it = row.segments.iterator();
                    while (it.hasNext()) {
                        it.next().drawY += this.offsetDelta;
                    }
                }
            }
        }
    }
}
