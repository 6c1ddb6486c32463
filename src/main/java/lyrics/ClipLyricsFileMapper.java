package lyrics;

import java.io.File;

import dev.android.player.lyrics.provider.data.LyricsFile;
import files.ResultUtils;
import io.reactivex.rxjava3.functions.Function;
import lyrics.store.LyricsItem;

/** Kind 1 of app.listeners.DispatchCallback: lyrics saved from a copied clip become the song's CUSTOM_CLIP record. */
public final class ClipLyricsFileMapper implements Function<Object, LyricsFile> {
    public final LyricsItem target;

    public ClipLyricsFileMapper(LyricsItem target) {
        this.target = target;
    }

    @Override
    public LyricsFile apply(Object obj) {
                    LyricsItem lyricsItem = this.target;
                    File file = (File) obj;
                    LyricsFile lyricsFile = new LyricsFile();
                    lyricsFile.setKey(ResultUtils.toKey(lyricsItem));
                    lyricsFile.setPath(file.getAbsolutePath());
                    // The file is tagged with the CUSTOM_CLIP source and its extension is left
                    // null.
                    lyricsFile.setSources("CUSTOM_CLIP");
                    lyricsFile.setExtension(null);
                    return lyricsFile;
    }
}
