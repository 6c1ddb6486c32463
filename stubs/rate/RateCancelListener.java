package rate;

import android.content.DialogInterface;

import feedback.RateListener;

/** Stand-in for the vendor's rate-us dialog cancel (library not served): cancelling rates later. */
public final class RateCancelListener implements DialogInterface.OnCancelListener {
    public final RateDialogController controller;
    public final RateListener listener;

    public RateCancelListener(RateDialogController controller, RateListener listener) {
        this.controller = controller;
        this.listener = listener;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        listener.onRateLater(controller.getRating());
    }
}
