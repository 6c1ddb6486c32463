package repository;

import java.util.concurrent.Callable;

import app.lyrics.LyricsRepository;
import dev.android.player.lyrics.provider.data.LyricsFile;
import lyrics.store.LyricsDatabase;

/**
 * Deletes the lyrics table's row of the file: the number of rows deleted, 0 when the delete fails
 * and -1 for no file.
 */
public final class LyricsFileCallable implements Callable<Long> {
    public final LyricsFile file;
    public final int kind;

    public LyricsFileCallable(LyricsFile file, int kind) {
        this.file = file;
        this.kind = kind;
    }

    @Override
    public Long call() {
        if (file == null) {
            return -1L;
        }
        synchronized (LyricsRepository.getStore()) {
            try {
                return (long) LyricsDatabase.Holder.INSTANCE.getWritableDatabase()
                        .delete("lyrics", "song_key=?", new String[]{file.getKey()});
            } catch (Exception e) {
                e.printStackTrace();
                return 0L;
            }
        }
    }
}
