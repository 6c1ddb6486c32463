/*
 * Holds the sleep-timer reset dialog's views: a title, a time text, a close icon, and end and
 * reset buttons, under a FrameLayout root that it returns through ViewBinding.
 */
package viewbinding;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import dev.android.player.widget.text.CornersButton;

/**
 * Views of R.layout.dialog_sleeptimer_reset.
 */
public final class DialogSleeptimerResetBinding implements ViewBinding {
    public final FrameLayout root;
    public final CornersButton btnEnd;
    public final CornersButton btnReset;
    public final ImageView close;
    public final TextView time;
    public final TextView tvTitle;

    /**
     * btnEnd and btnReset share a type, as do time and tvTitle, so their argument order decides
     * the wiring.
     */
    public DialogSleeptimerResetBinding(FrameLayout root, CornersButton btnEnd, CornersButton btnReset,
            ImageView close, TextView time, TextView tvTitle) {
        this.root = root;
        this.btnEnd = btnEnd;
        this.btnReset = btnReset;
        this.close = close;
        this.time = time;
        this.tvTitle = tvTitle;
    }

    @Override
    public FrameLayout getRoot() {
        return root;
    }
}
