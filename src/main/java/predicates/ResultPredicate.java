package predicates;

import android.text.TextUtils;

import dev.android.player.framework.data.model.Song;
import io.reactivex.rxjava3.functions.Predicate;
import loading.LyricsResult;
import lyrics.LyricsFragment;

/** Keeps the lyrics results of the song the page shows, matched by path. */
public final class ResultPredicate implements Predicate<LyricsResult> {
    public final LyricsFragment fragment;
    public final int kind;

    public ResultPredicate(LyricsFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public boolean test(LyricsResult result) {
        Song song = fragment.getSong();
        return TextUtils.equals(result.info.getPath(), song == null ? null : song.path);
    }
}
