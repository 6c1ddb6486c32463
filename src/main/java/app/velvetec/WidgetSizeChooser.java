/*
 * Picks the widget layout to draw from the widget's saved minimum width and height. It starts from
 * a default layout kind and only swaps it for a layout of the same family or a larger one, so
 * callers keep their default when no size is known.
 */
package app.velvetec;

import android.content.Context;

import kotlin.jvm.internal.Intrinsics;

import widget.AdSize;
import widget.AdSizeLarge;
import widget.AdSizeSmall;
import widget.Widget4x2;
import widget.Widget4x4;
import widget.info.WidgetInfo;

/**
 * The widget layout pick that R8 had merged into AppUtils (the widget kinds are named AdSize*),
 * kept apart so AppUtils does not need the widget classes.
 */
public final class WidgetSizeChooser {
    private WidgetSizeChooser() {
    }


    /**
     * Returns the default itself when widgetInfo is null or no threshold matches; otherwise it
     * returns a new layout built with context. For example, a small default with a width of 320
     * and a height of 150 gets a Widget4x2.
     */
    public static final AdSize chooseBannerSize(Context context, WidgetInfo widgetInfo, AdSize defaultSize) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(defaultSize, "default");
        if (defaultSize instanceof AdSizeSmall) {
            if (widgetInfo != null) {
                int width = widgetInfo.minWidth;
                // Checked largest first, so 300 by 300 wins over the 300 by 140 rule.
                if (width >= 300 && widgetInfo.minHeight >= 300) {
                    defaultSize = new Widget4x4(context);
                } else if (width >= 300 && widgetInfo.minHeight >= 140) {
                    defaultSize = new Widget4x2(context);
                } else if (width >= 300 && widgetInfo.minHeight >= 62) {
                    defaultSize = new AdSizeSmall(context);
                }
            }
        } else if (defaultSize instanceof AdSizeLarge) {
            if (widgetInfo != null) {
                int width = widgetInfo.minWidth;
                if (width >= 300 && widgetInfo.minHeight >= 300) {
                    defaultSize = new Widget4x4(context);
                } else if (width >= 300 && widgetInfo.minHeight >= 140) {
                    defaultSize = new Widget4x2(context);
                } else if (width >= 140 && widgetInfo.minHeight >= 140) {
                    // Unlike the small branch, a large default stays large at only 140 by 140.
                    defaultSize = new AdSizeLarge(context);
                }
            }
        } else if (!(defaultSize instanceof Widget4x4) && defaultSize instanceof Widget4x2 && widgetInfo != null) {
            // A Widget4x4 default, or any other kind, is returned as it is.
            int width = widgetInfo.minWidth;
            if (width >= 300 && widgetInfo.minHeight >= 300) {
                defaultSize = new Widget4x4(context);
            } else if (width >= 300 && widgetInfo.minHeight >= 140) {
                defaultSize = new Widget4x2(context);
            }
        }
        return defaultSize;
    }
}
