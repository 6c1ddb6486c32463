package app.feedback2;

import android.util.Pair;

import io.reactivex.rxjava3.functions.Function;

/**
 * Kind 3 of {@link app.events.FunctionalCallback}, moved out of it so FeedbackAskHelper does not
 * wait for the other screens FunctionalCallback serves: the playing flag of a play-state pair.
 */
public final class PlayStateValue implements Function {

    @Override
    public Object apply(Object o) {
                // Kind 3 returns only the pair's second element, so a null second yields null.
                Pair<?, Boolean> p = (Pair)o;
                return ((Boolean) p.second);
    }
}
