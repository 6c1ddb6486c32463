package app.state;

import app.nowplaying.NowPlayingFragment;
import io.reactivex.rxjava3.functions.Consumer;

/** Fragment-state callbacks, the kind picking the target's type. Kind 8: the now playing page's position ticks. */
public final class FragmentStateConsumer implements Consumer<Object> {
    public final Object target;
    public final int kind;

    public FragmentStateConsumer(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void accept(Object value) {
        switch (kind) {
            case 8:
                NowPlayingFragment fragment = (NowPlayingFragment) target;
                // Ticks can arrive after the view is gone.
                if (fragment.binding != null) {
                    fragment.updateProgress((Long) value);
                }
                return;
            default:
                throw new IllegalArgumentException("kind " + kind);
        }
    }
}
