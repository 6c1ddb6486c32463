package app.feedback2;

import android.util.Pair;

import io.reactivex.rxjava3.functions.Predicate;
import kotlin.jvm.internal.Intrinsics;

/**
 * The predicate of {@link app.library.SongListOps}, moved out of it so FeedbackAskHelper does not
 * wait for the other screens SongListOps serves: passes play-state pairs whose flag is playing.
 */
public final class PlayingFilter implements Predicate {

    @Override
    public boolean test(Object t) {
        // Expects a Pair whose second is a Boolean; the filter passes on true.
        Pair pair = (Pair) t;
        Object second = pair.second;
        Intrinsics.checkNotNullExpressionValue(second, "it.second");
        return (Boolean) second;
    }

}
