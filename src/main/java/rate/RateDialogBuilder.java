package rate;

import android.content.Context;

import musicplayer.mp3player.playmusic.R;
import rateoptions.RateDialogOptions;

/** Starts the rate dialog's options: the stock title and the order the stars count in. */
public final class RateDialogBuilder {
    public final RateDialogOptions options = new RateDialogOptions();

    public RateDialogBuilder(Context context, boolean starsFirst, boolean lockStars) {
        options.title = context.getString(R.string.settings_rate_us);
        options.starsFirst = starsFirst;
        options.lockStars = lockStars;
    }
}
