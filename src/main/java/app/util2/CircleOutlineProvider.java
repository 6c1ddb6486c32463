/*
 * Gives a view an oval outline spanning its current bounds, which is a circle when width equals
 * height.
 */
package app.util2;

import android.graphics.Outline;
import android.view.View;
import android.view.ViewOutlineProvider;

/**
 * 设置View显示的形状轮廓为圆形
 */

public final class CircleOutlineProvider extends ViewOutlineProvider {
    @Override
    public void getOutline(View view, Outline outline) {
        outline.setOval(0, 0, view.getWidth(), view.getHeight());
    }
}
