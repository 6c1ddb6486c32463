package rate;

import android.content.DialogInterface;

import feedback.RateListener;

/** The rate dialog went away: stops the star steps; without a confirmed rating, tells the listener. */
public final class RateDismissListener implements DialogInterface.OnDismissListener {
    public final RateDialogController controller;
    public final RateListener listener;

    public RateDismissListener(RateDialogController controller, RateListener listener) {
        this.controller = controller;
        this.listener = listener;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        controller.starAnimator.handler.removeMessages(1);
        controller.dialog = null;
        if (!controller.confirmed) {
            listener.onDismiss();
        }
    }
}
