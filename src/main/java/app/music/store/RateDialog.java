package app.music.store;

import android.content.Context;
import android.content.res.Configuration;

import androidx.appcompat.widget.StarCheckView;

import java.util.ArrayList;
import java.util.Locale;

import kotlin.jvm.internal.Intrinsics;
import musicplayer.mp3player.playmusic.R;
import rate.RateCancelListener;
import rate.RateClickListener;
import rate.RateDialogBuilder;
import rate.RateDialogController;
import rate.RateDismissListener;
import rateoptions.RateDialogOptions;
import rating.StarRatingAnimator;

/**
 * The rate-us dialog, moved out of {@link MusicStore} (which merges it with the song store) so the
 * startup dialogs and the like-the-app ask do not wait for the rest of MusicStore.
 */
public final class RateDialog {
    private RateDialog() {
    }

    /** With the reminder left at its default (mask 6), as the startup rate-us ask opens it. */
    public static void showRateDialog(Context context) {
        showRateDialog(null, context, false, false, 6);
    }

    /**
     * The mask works like a defaults bitmask: when bit 4 is set, the reminder flag is forced
     * false, so a call with mask 4 never asks for a reminder whatever is passed as reminder. Any
     * exception while building the dialog is printed and swallowed, so the caller never sees a
     * failure.
     */
    public static void showRateDialog(Object musicStore, Context context, boolean option, boolean reminder, int mask) {
        // Bit 4 of the mask means the reminder argument was left at its default
        boolean showRateReminder = (mask & 4) != 0 ? false : reminder;
        Intrinsics.checkNotNullParameter(context, "context");

        RateDialogBuilder rateDialogBuilder = new RateDialogBuilder(context, false, true);
        String string = context.getString(R.string.enhancer_thanks_rate_us, context.getString(R.string.app_name));
        rateDialogBuilder.options.title = string;
        rateDialogBuilder.options.customTitle = true;

        RateController rateController = new RateController(context, showRateReminder);

        RateDialogController rateDialogController = new RateDialogController();
        RateDialogOptions options = rateDialogBuilder.options;

        try {
            boolean skipDialog = true;
            // customTitle was set true on these same options above, so the locale exclusion check
            // is bypassed here and the dialog is always built.
            if (!options.customTitle) {
                if (!rateDialogController.isExcludedLocale(Locale.getDefault())) {
                    Configuration configuration = context.getResources().getConfiguration();
                    if (configuration == null || !rateDialogController.isExcludedLocale(configuration.locale)) {
                        skipDialog = false;
                    }
                }
            } else {
                skipDialog = false;
            }
            if (!skipDialog) {
                ArrayList<StarCheckView> arrayList = new ArrayList<>();
                rateDialogController.starAnimator = new StarRatingAnimator(arrayList);
                rateDialogController.dialog = rateDialogController.createDialog(context, options, rateDialogController.starAnimator, rateController);
                rateDialogController.dialog.setCanceledOnTouchOutside(false);
                StarCheckView lastStar;
                // Star order depends on these two flags. With starsFirst set and lockStars clear,
                // the list runs star5 down to star1; otherwise it runs star1 up to star5.
                if (options.starsFirst && !options.lockStars) {
                    arrayList.add(rateDialogController.star5);
                    arrayList.add(rateDialogController.star4);
                    arrayList.add(rateDialogController.star3);
                    arrayList.add(rateDialogController.star2);
                    lastStar = rateDialogController.star1;
                } else {
                    arrayList.add(rateDialogController.star1);
                    arrayList.add(rateDialogController.star2);
                    arrayList.add(rateDialogController.star3);
                    arrayList.add(rateDialogController.star4);
                    lastStar = rateDialogController.star5;
                }
                arrayList.add(lastStar);
                rateDialogController.dialog.setOnCancelListener(new RateCancelListener(rateDialogController, rateController));
                rateDialogController.confirmButton.setOnClickListener(new RateClickListener(rateDialogController, context, options, rateController));
                rateDialogController.dialog.setOnDismissListener(new RateDismissListener(rateDialogController, rateController));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
