/*
 * Holds the terms screen's views under one-letter field names, each assigned from a named
 * constructor argument.
 */
package viewbinding;

import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;

/** Binding of fragment_term_service; field names as the terms screen reads them. */
public final class FragmentTermServiceBinding {
    public final RelativeLayout z;
    public final FrameLayout A;
    public final TextView B;
    public final LottieAnimationView C;
    public final ProgressBar D;
    public final TextView E;

    /**
     * The mapping is z to root, A to btnStart, B to desc, C to isLoading, D to progress and E to
     * tips; B and E are both TextView, so their order matters.
     */
    public FragmentTermServiceBinding(RelativeLayout root, FrameLayout btnStart, TextView desc,
            LottieAnimationView isLoading, ProgressBar progress, TextView tips) {
        this.z = root;
        this.A = btnStart;
        this.B = desc;
        this.C = isLoading;
        this.D = progress;
        this.E = tips;
    }
}
