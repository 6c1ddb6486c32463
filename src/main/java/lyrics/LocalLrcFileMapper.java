package lyrics;

import java.io.File;

import dev.android.player.lyrics.provider.data.LyricsFile;
import files.ResultUtils;
import io.reactivex.rxjava3.functions.Function;
import lyrics.store.LyricsItem;

/** Default kind of app.di.CallbackAdapter's apply: an imported lyrics file becomes the song's LOCAL_FILE record. */
public final class LocalLrcFileMapper implements Function<File, LyricsFile> {
    public final LyricsItem info;

    public LocalLrcFileMapper(LyricsItem info) {
        this.info = info;
    }

    @Override
    public LyricsFile apply(File file) throws Exception {
        // File.length is 0 for a missing file too, so both missing and empty files are
        // rejected.
        if (file.length() <= 0L) {
            throw new Exception("file is empty");
        }
        LyricsFile lyricsFile = new LyricsFile();
        // The record is keyed from the song info, points at the absolute path, and is
        // stamped with the current time.
        lyricsFile.setKey(ResultUtils.toKey(info));
        lyricsFile.setPath(file.getAbsolutePath());
        lyricsFile.setSources("LOCAL_FILE");
        lyricsFile.setUpdate(System.currentTimeMillis());
        return lyricsFile;
    }
}
