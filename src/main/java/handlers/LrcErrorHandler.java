/*
 * An RxJava error consumer for reading a lyrics file: it prints the failure and shows the page's
 * not-found view.
 */
package handlers;

import io.reactivex.rxjava3.functions.Consumer;
import lyrics.LyricsFragment;

/** A lyrics file that can't be read shows the not-found view. */
public final class LrcErrorHandler implements Consumer<Throwable> {
    public final LyricsFragment fragment;
    public final int kind;

    public LrcErrorHandler(LyricsFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void accept(Throwable error) {
        error.printStackTrace();
        // The binding is null once the page's views are gone, so the not-found view is shown only
        // while they exist.
        if (fragment.getBinding() != null) {
            fragment.showLoadFailed(null);
        }
    }
}
