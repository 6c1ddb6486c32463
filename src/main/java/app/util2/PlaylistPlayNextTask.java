package app.util2;

import android.view.View;

/** View measuring helper. */
public final class PlaylistPlayNextTask {
    /** Measures view unconstrained and returns its {width, height} in pixels. */
    public static int[] measure(View view) {
        int spec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        view.measure(spec, spec);
        return new int[]{view.getMeasuredWidth(), view.getMeasuredHeight()};
    }
}
