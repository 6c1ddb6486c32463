/*
 * Writes an input stream to a named file under the app's private files/lyrics folder, creating the
 * folder when needed, and returns that file.
 */
package fileio;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;

import appcontext.AppContextHolder;

/**
 * Copies a stream into the app's lyrics folder (files/lyrics), replacing a file of the same name.
 */
public final class FileCopier {
    private FileCopier() {
    }

    public static File copy(String fileName, InputStream in) {
        File dir = new File(AppContextHolder.context.getFilesDir(), "lyrics");
        // mkdirs runs only when the folder is missing, and a failed create surfaces as an
        // unchecked exception so callers need no throws clause.
        if (!dir.isDirectory() && !dir.mkdirs()) {
            throw new UncheckedIOException(new IOException("cannot create " + dir));
        }
        File file = new File(dir, fileName);
        // Both the caller's stream and the output are closed here, even on failure;
        // FileOutputStream truncates any existing file of that name.
        try (InputStream input = in; OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            int n;
            // read returns -1 at end of stream; each pass writes exactly the n bytes just read.
            while ((n = input.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return file;
    }
}
