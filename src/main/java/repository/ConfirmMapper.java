package repository;

import io.reactivex.rxjava3.functions.Function;
import kotlin.jvm.functions.Function1;
import loading.LyricsResult;

/** Tells the callback whether a confirmed lyrics search found lyrics, and passes the result on. */
public final class ConfirmMapper implements Function<LyricsResult, LyricsResult> {
    public final Function1<Boolean, ?> callback;
    public final int kind;

    public ConfirmMapper(Function1<Boolean, ?> callback, int kind) {
        this.callback = callback;
        this.kind = kind;
    }

    @Override
    public LyricsResult apply(LyricsResult result) {
        callback.invoke(result.success);
        return result;
    }
}
