package lyrics;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.Callable;

import fileio.FileCopier;
import files.ResultUtils;
import lyrics.store.LyricsItem;

/** Kind 0 of app.lyrics.SaveOrDeleteTask: writes lyrics text to the song's lyrics file. */
public final class ClipLyricsSaveTask implements Callable<Object> {
    public final LyricsItem first;
    public final String second;

    public ClipLyricsSaveTask(LyricsItem first, String second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public Object call() {
                // Writes the lyrics text to a file named after the item and returns the
                // copy's result.
                LyricsItem info = first;
                String lyrics = second;
                String fileName = ResultUtils.buildFileName(info);
                byte[] bytes = lyrics.getBytes(StandardCharsets.UTF_8);
                return FileCopier.copy(fileName, new ByteArrayInputStream(bytes));
    }
}
