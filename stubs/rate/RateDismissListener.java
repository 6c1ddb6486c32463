package rate;

import android.content.DialogInterface;

import feedback.RateListener;

/** Stand-in for the vendor's rate-us dialog dismissal (library not served): reports it, then the ad slot after it. */
public final class RateDismissListener implements DialogInterface.OnDismissListener {
    public final RateDialogController controller;
    public final RateListener listener;

    public RateDismissListener(RateDialogController controller, RateListener listener) {
        this.controller = controller;
        this.listener = listener;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        listener.onDismiss();
        listener.showReplenishAd();
    }
}
