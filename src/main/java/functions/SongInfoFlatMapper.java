package functions;

import org.reactivestreams.Publisher;

import app.lyrics.LyricsRepository;
import dev.android.player.lyrics.provider.data.LyricsFile;
import io.reactivex.rxjava3.functions.Function;
import lyrics.store.LyricsItem;

/** Downloads the song's lyrics again, whatever came before (the stored ones were just dropped). */
public final class SongInfoFlatMapper implements Function<Object, Publisher<LyricsFile>> {
    public final LyricsItem info;
    public final int kind;

    public SongInfoFlatMapper(LyricsItem info, int kind) {
        this.info = info;
        this.kind = kind;
    }

    @Override
    public Publisher<LyricsFile> apply(Object ignored) {
        return LyricsRepository.downloadLyricsChain(info);
    }
}
