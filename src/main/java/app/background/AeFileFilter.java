/*
 * Accepts only names starting with ".ae", case-sensitively and whatever the directory; INSTANCE is
 * one shared, stateless filter.
 */
package app.background;

import java.io.File;
import java.io.FilenameFilter;

public final class AeFileFilter implements FilenameFilter {
    public static final AeFileFilter INSTANCE = new AeFileFilter();

    @Override
    public final boolean accept(File file, String name) {
        int i = CrashController.markerType;
        return name.startsWith(".ae");
    }
}
