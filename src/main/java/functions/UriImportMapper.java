package functions;

import android.net.Uri;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.InputStream;

import appcontext.AppContextHolder;
import fileio.FileCopier;
import files.ResultUtils;
import io.reactivex.rxjava3.functions.Function;
import lyrics.store.LyricsItem;

/** Copies a picked lyrics document into the app's lyrics folder, under the song's file name. */
public final class UriImportMapper implements Function<Uri, File> {
    public final LyricsItem info;
    public final int kind;

    public UriImportMapper(LyricsItem info, int kind) {
        this.info = info;
        this.kind = kind;
    }

    @Override
    public File apply(Uri uri) throws FileNotFoundException {
        InputStream stream = AppContextHolder.context.getContentResolver().openInputStream(uri);
        if (stream == null) {
            throw new FileNotFoundException(String.valueOf(uri));
        }
        return FileCopier.copy(ResultUtils.buildFileName(info), stream);
    }
}
