package rate;

import android.content.Context;

import rateoptions.RateDialogOptions;

/** Stand-in for the vendor's rate-us dialog builder (library not served): holds its options. */
public final class RateDialogBuilder {
    public final Context context;
    public final RateDialogOptions options = new RateDialogOptions();

    public RateDialogBuilder(Context context, boolean starsFirst, boolean cancelable) {
        this.context = context;
        options.starsFirst = starsFirst;
        options.cancelable = cancelable;
    }
}
