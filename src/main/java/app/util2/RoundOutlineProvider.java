/*
 * Gives a view a rounded-rectangle outline that covers its full bounds, with the corner radius
 * fixed at construction.
 */
package app.util2;

import android.graphics.Outline;
import android.view.View;
import android.view.ViewOutlineProvider;

/**
 * 设置View显示的形状轮廓为圆角矩形
 */

public final class RoundOutlineProvider extends ViewOutlineProvider {

    /**
     * Corner radius in pixels, applied to all four corners.
     */
    public final float radius;

    public RoundOutlineProvider(float radius) {
        this.radius = radius;
    }

    @Override
    public void getOutline(View view, Outline outline) {
        outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), radius);
    }
}
