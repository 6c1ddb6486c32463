package rate;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import feedback.RateListener;
import rateoptions.RateDialogOptions;

/**
 * Stand-in for the vendor's rate-us confirm button (library not served): with no star checked it
 * does nothing; four or five stars count as rated and open the app's store page; fewer stars are
 * a rating for later.
 */
public final class RateClickListener implements View.OnClickListener {
    public final RateDialogController controller;
    public final Context context;
    public final RateDialogOptions options;
    public final RateListener listener;

    public RateClickListener(RateDialogController controller, Context context, RateDialogOptions options, RateListener listener) {
        this.controller = controller;
        this.context = context;
        this.options = options;
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        int rating = controller.getRating();
        if (rating <= 0) {
            return;
        }
        listener.onEvent("Rate", "Confirm", String.valueOf(rating));
        if (rating >= 4) {
            listener.onRated(rating);
            try {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + context.getPackageName()));
                if (!(context instanceof android.app.Activity)) {
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                }
                context.startActivity(intent);
            } catch (Exception e) {
                // No store app on the device.
                e.printStackTrace();
            }
        } else {
            listener.onRateLater(rating);
        }
        controller.dialog.dismiss();
    }
}
