package loading;

import dev.android.player.lyrics.provider.data.LyricsFile;

import lyrics.store.LyricsItem;

/**
 * Outcome of one lyrics load for a song, sent out on LyricsRepository.lyricsLoadingResultFlow.
 */
public class LyricsResult {
    /** The song the load was made for. */
    public final LyricsItem info;
    /** The lyrics found, or null on a miss. */
    public final LyricsFile lyricsFile;
    public final boolean success;
    /** The lyrics were served from the local store, not fetched. */
    public final boolean cached;
    /** The user confirmed the song info (title / artist) this load used. */
    public boolean saved;
    /** Why the load failed, or null. */
    public final Throwable error;
    /** A short description of the outcome, for logs. */
    public final String text;

    public LyricsResult(LyricsItem info, LyricsFile lyricsFile, boolean cached, Throwable error) {
        this.info = info;
        this.lyricsFile = lyricsFile;
        this.success = lyricsFile != null && error == null;
        this.cached = cached;
        this.error = error;
        this.text = success ? lyricsFile.getPath() : String.valueOf(error);
    }
}
