/*
 * A FrameLayout whose constructor ignores the attribute set and int it is given and always calls
 * the superclass with null attributes.
 */
package wrapper;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public final class PlainFrameLayout extends FrameLayout {
    public PlainFrameLayout(Context context, AttributeSet attributeSet, int i) {
        super(context, null);
    }
}
