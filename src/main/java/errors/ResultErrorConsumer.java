/*
 * An RxJava error consumer for the lyrics page's result stream: on failure it updates the
 * fragment's loading flag, shows the load-failed view, and logs the message.
 */
package errors;

import android.util.Log;

import io.reactivex.rxjava3.functions.Consumer;
import lyrics.LyricsFragment;

/** A failed lyrics result stream shows the not-found view. */
public final class ResultErrorConsumer implements Consumer<Throwable> {
    public final LyricsFragment fragment;
    public final int kind;

    public ResultErrorConsumer(LyricsFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void accept(Throwable error) {
        fragment.setLoadingLyrics(true);
        fragment.showLoadFailed(null);
        // String.valueOf turns a null message into the text "null", so Log.d always receives a
        // string.
        Log.d("LyricsShowFragment", String.valueOf(error.getMessage()));
    }
}
