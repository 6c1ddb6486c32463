package rate;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import androidx.appcompat.widget.StarCheckView;

import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

import feedback.RateListener;
import musicplayer.mp3player.playmusic.R;
import rateoptions.RateDialogOptions;
import rating.StarRatingAnimator;

/** The rate dialog: a title, five stars and a confirm button that is enabled once a star is tapped. */
public final class RateDialogController {
    /** Languages the stock title must not be shown in (a custom title is shown in any). */
    public final Set<String> excludedLanguages = new HashSet<>();
    public StarRatingAnimator starAnimator;
    public Dialog dialog;
    public StarCheckView star1;
    public StarCheckView star2;
    public StarCheckView star3;
    public StarCheckView star4;
    public StarCheckView star5;
    public View confirmButton;
    /** Set once a rating is confirmed, so the dismissal that follows is not reported as a plain one. */
    public boolean confirmed;

    public boolean isExcludedLocale(Locale locale) {
        return locale != null && excludedLanguages.contains(locale.getLanguage());
    }

    /** Builds and shows the dialog; a tapped star checks itself and those before it in the animator's order. */
    public Dialog createDialog(Context context, RateDialogOptions options, StarRatingAnimator animator, RateListener listener) {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_rate_settings, null);
        ((TextView) view.findViewById(R.id.rate_title)).setText(options.title);
        star1 = view.findViewById(R.id.rate_star1);
        star2 = view.findViewById(R.id.rate_star2);
        star3 = view.findViewById(R.id.rate_star3);
        star4 = view.findViewById(R.id.rate_star4);
        star5 = view.findViewById(R.id.rate_star5);
        confirmButton = view.findViewById(R.id.rate_confirm);
        View.OnClickListener onStar = star -> {
            animator.updatePosition(animator.stars.indexOf(star));
            confirmButton.setEnabled(animator.position >= 0);
        };
        for (StarCheckView star : new StarCheckView[]{star1, star2, star3, star4, star5}) {
            star.setOnClickListener(onStar);
        }
        Dialog created = new Dialog(context);
        created.requestWindowFeature(Window.FEATURE_NO_TITLE);
        created.setContentView(view);
        created.show();
        listener.onEvent("Rate", "Show", options.title);
        return created;
    }
}
