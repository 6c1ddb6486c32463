/*
 * Supplies FolderScanner one root, primary external storage's absolute path, and the largest int
 * priority; walking and filtering stay in FolderScanner.
 */
package app.files.scan;

import android.content.Context;
import android.os.Environment;

import app.filter2.FilterLists;

import java.util.Collections;
import java.util.Set;

/**
 * Scans the whole primary storage.
 */
public final class DefaultScanRoots extends FolderScanner {
    public DefaultScanRoots(FilterLists config) {
        super(config);
    }

    @Override
    public Set<String> getRoots(Context context) {
        // getRootPaths still drops it when missing or excluded.
        return Collections.singleton(Environment.getExternalStorageDirectory().getAbsolutePath());
    }

    @Override
    public int getPriority() {
        return Integer.MAX_VALUE;
    }
}
