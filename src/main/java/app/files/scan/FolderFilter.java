/*
 * Adapts the scanner's isIncluded check to java.io.FileFilter, so a directory listing keeps
 * exactly the files that the given scanner includes.
 */
package app.files.scan;

import kotlin.jvm.internal.Intrinsics;

import java.io.File;
import java.io.FileFilter;

public final class FolderFilter implements FileFilter {
    public final FolderScanner engine; 

    public FolderFilter(FolderScanner engine) {
        this.engine = engine;
    }

    @Override 
    public final boolean accept(File it) {
        FolderScanner engine = this.engine;
        Intrinsics.checkNotNullParameter(engine, "this$0");
        Intrinsics.checkNotNullExpressionValue(it, "it");
        return engine.isIncluded(it);
    }

 }
