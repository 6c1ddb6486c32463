/*
 * Moves the lyrics view on each animation frame by setting its vertical drag offset to the start
 * offset plus the animated value, then requesting a redraw.
 */
package ui.listeners;

import android.animation.ValueAnimator;
import android.util.Log;

import dev.android.player.lyrics.widget.LrcViewComponent;

public class LrcAnimationUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final LrcViewComponent component;
    public final float startOffset;

    public LrcAnimationUpdateListener(LrcViewComponent component, float startOffset) {
        this.component = component;
        this.startOffset = startOffset;
    }

    @Override // android.animation.ValueAnimator.AnimatorUpdateListener
    public void onAnimationUpdate(ValueAnimator animator) {
        // The animator must produce Float values, or this cast throws.
        float value = ((Float) animator.getAnimatedValue()).floatValue();
        Log.d("LrcViewComponent", "onAnimationUpdate animation value = " + value);
        LrcViewComponent view = this.component;
        // With startOffset 120 and an animated value of -30, the offset becomes 90. postInvalidate
        // also works off the UI thread.
        view.dragOffsetY = this.startOffset + value;
        view.postInvalidate();
    }
}
