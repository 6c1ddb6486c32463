package rate;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.StarCheckView;

import java.util.Locale;

import feedback.RateListener;
import rateoptions.RateDialogOptions;
import rating.StarRatingAnimator;

/**
 * Stand-in for the vendor's rate-us dialog (library not served): a title, five stars (tapping one
 * checks it and those before it) and a confirm button; no locale is excluded.
 */
public final class RateDialogController {
    public Dialog dialog;
    public StarRatingAnimator starAnimator;
    public StarCheckView star1;
    public StarCheckView star2;
    public StarCheckView star3;
    public StarCheckView star4;
    public StarCheckView star5;
    public Button confirmButton;

    public boolean isExcludedLocale(Locale locale) {
        return false;
    }

    /** The rating chosen so far: the number of checked stars. */
    public int getRating() {
        return starAnimator == null ? 0 : starAnimator.position + 1;
    }

    public Dialog createDialog(Context context, RateDialogOptions options, StarRatingAnimator animator, RateListener listener) {
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setGravity(Gravity.CENTER_HORIZONTAL);
        TextView title = new TextView(context);
        title.setText(options.title);
        title.setGravity(Gravity.CENTER);
        content.addView(title);
        LinearLayout row = new LinearLayout(context);
        row.setGravity(Gravity.CENTER);
        StarCheckView[] stars = new StarCheckView[5];
        for (int i = 0; i < stars.length; i++) {
            stars[i] = new StarCheckView(context);
            stars[i].setPosition(i);
            final int index = i;
            // The animator is read on the tap: the caller fills its star list after this returns.
            stars[i].setOnClickListener(v -> starAnimator.updatePosition(
                    options.starsFirst && !options.lockStars ? stars.length - 1 - index : index));
            row.addView(stars[i]);
        }
        content.addView(row);
        star1 = stars[0];
        star2 = stars[1];
        star3 = stars[2];
        star4 = stars[3];
        star5 = stars[4];
        confirmButton = new Button(context);
        confirmButton.setText(android.R.string.ok);
        content.addView(confirmButton);
        AlertDialog created = new AlertDialog.Builder(context).setView(content).setCancelable(options.cancelable).create();
        created.show();
        return created;
    }
}
