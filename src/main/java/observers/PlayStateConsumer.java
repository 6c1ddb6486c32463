package observers;

import io.reactivex.rxjava3.functions.Consumer;
import android.util.Pair;
import lyrics.LyricsFragment;

/** Keeps the lyrics page's play button on the playing state (the pair's second value). */
public final class PlayStateConsumer implements Consumer<Pair<Long, Boolean>> {
    public final LyricsFragment fragment;
    public final int kind;

    public PlayStateConsumer(LyricsFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void accept(Pair<Long, Boolean> state) {
        fragment.updatePlayButton(state.second);
    }
}
