/*
 * Accepts files and folders that are not hidden, whose name has no leading dot, and that the
 * process can read.
 */
package app.library;

import kotlin.text.StringsKt;

import kotlin.jvm.internal.Intrinsics;

import java.io.File;
import java.io.FileFilter;

public final class VisibleReadableFileFilter implements FileFilter {
    public static final VisibleReadableFileFilter INSTANCE = new VisibleReadableFileFilter();

    @Override
    public final boolean accept(File f) {
        Intrinsics.checkNotNullParameter(f, "f");
        boolean accepted = false;
        // Failing any one of the three checks rejects the file, so an unreadable folder named
        // music is dropped just like .thumbnails.
        if (!f.isHidden()) {
            String name = f.getName();
            Intrinsics.checkNotNullExpressionValue(name, "f.name");
            if (!StringsKt.startsWith(name, ".", false) && f.canRead()) {
                accepted = true;
            }
        }

        return accepted;
    }

}
