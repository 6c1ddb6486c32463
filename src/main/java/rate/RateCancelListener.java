package rate;

import android.content.DialogInterface;

import feedback.RateListener;

/** Back or outside tap on the rate dialog: reported as a cancel with the stars chosen so far. */
public final class RateCancelListener implements DialogInterface.OnCancelListener {
    public final RateDialogController controller;
    public final RateListener listener;

    public RateCancelListener(RateDialogController controller, RateListener listener) {
        this.controller = controller;
        this.listener = listener;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        listener.onEvent("Rate", "Cancel", String.valueOf(controller.starAnimator.position + 1));
    }
}
