package rate;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import feedback.RateListener;
import rateoptions.RateDialogOptions;

/**
 * Confirm of the rate dialog: a full rating opens the app's store page and counts as rated; a
 * lower one is handed on as "rate later" (the listener sends the user to feedback).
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
    public void onClick(View view) {
        int rating = controller.starAnimator.position + 1;
        if (rating <= 0) {
            return;
        }
        controller.confirmed = true;
        controller.dialog.dismiss();
        if (rating >= controller.starAnimator.stars.size()) {
            openStorePage();
            listener.onRated(rating);
        } else {
            listener.onRateLater(rating);
        }
    }

    /** The Play Store app if present, else any handler of the web link. */
    private void openStorePage() {
        String id = context.getPackageName();
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + id));
        intent.setPackage("com.android.vending");
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            intent.setPackage(null);
            intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=" + id));
            context.startActivity(intent);
        }
    }
}
