package app.files.scan;

import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;

import app.filter2.FilterLists;
import app.util2.AudioFormats;

import java.io.File;
import java.util.LinkedHashSet;
import java.util.Locale;
import java.util.Set;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Finds audio files under a set of root folders. Subclasses choose the roots; the config's
 * excludes are folders skipped with everything under them, its includes the file suffixes taken
 * (all audio formats when empty).
 */
public abstract class FolderScanner implements RootProvider {
    public final FilterLists config;

    protected FolderScanner(FilterLists config) {
        this.config = config;
    }

    /** Walks stop this many folder levels below a root. */
    public int maxDepth() {
        return 10;
    }

    /** Folders waiting to be walked; more than this are dropped by the walk pool. */
    public int getQueueCapacity() {
        return 4096;
    }

    /** Ranks scanners; a higher value scans more of the storage. */
    public abstract int getPriority();

    private static boolean isUnder(String path, String folder) {
        return path.equals(folder) || path.startsWith(folder.endsWith(File.separator) ? folder : folder + File.separator);
    }

    /** Whether the file or folder is outside every excluded folder. */
    public boolean accepts(File file) {
        String path = file.getAbsolutePath();
        for (String excluded : config.getExcludes()) {
            if (isUnder(path, excluded)) {
                return false;
            }
        }
        return true;
    }

    /** Whether a walk takes this child: a visible folder or a file with an included suffix, not excluded. */
    public boolean isIncluded(File file) {
        if (file.isHidden() || !accepts(file)) {
            return false;
        }
        if (file.isDirectory()) {
            return true;
        }
        String name = file.getName();
        if (config.getIncludes().isEmpty()) {
            return AudioFormats.isAudioFile(name);
        }
        int dot = name.lastIndexOf('.');
        return dot >= 0 && config.getIncludes().contains(name.substring(dot + 1).toLowerCase(Locale.ENGLISH));
    }

    /** The roots that exist and are not excluded. */
    public Iterable<String> getRootPaths(Context context) {
        Set<String> result = new LinkedHashSet<>();
        for (String path : getRoots(context)) {
            File file = new File(path);
            if (file.exists() && accepts(file)) {
                result.add(file.getAbsolutePath());
            }
        }
        return result;
    }

    /** The audio files MediaStore knows already. */
    public Set<String> findExistingPaths(Context context) {
        Set<String> paths = new LinkedHashSet<>();
        try (Cursor cursor = context.getContentResolver().query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Audio.Media.DATA}, null, null, null)) {
            while (cursor != null && cursor.moveToNext()) {
                String path = cursor.getString(0);
                if (path != null) {
                    paths.add(path);
                }
            }
        }
        return paths;
    }

    /** The folders that hold the audio files MediaStore knows. */
    public Iterable<String> listDirectories(Context context) {
        Set<String> folders = new LinkedHashSet<>();
        for (String path : findExistingPaths(context)) {
            String parent = new File(path).getParent();
            if (parent != null) {
                folders.add(parent);
            }
        }
        return folders;
    }

    /**
     * Walks one folder: audio files go to {@code files}, sub-folders are queued as new tasks up to
     * the depth limit. {@code pending} counts the walks not yet finished.
     */
    public final class WalkTask implements Runnable {
        private final File folder;
        private final AtomicLong pending;
        private final Set<String> files;
        private final Executor executor;
        private final int depth;
        private final int maxDepth;

        public WalkTask(File folder, AtomicLong pending, Set<String> files, Executor executor, int depth, int maxDepth) {
            this.folder = folder;
            this.pending = pending;
            this.files = files;
            this.executor = executor;
            this.depth = depth;
            this.maxDepth = maxDepth;
        }

        @Override
        public void run() {
            try {
                File[] children = folder.listFiles(new FolderFilter(FolderScanner.this));
                if (children == null) {
                    return;
                }
                for (File child : children) {
                    if (!child.isDirectory()) {
                        files.add(child.getAbsolutePath());
                    } else if (depth + 1 < maxDepth) {
                        pending.incrementAndGet();
                        executor.execute(new WalkTask(child, pending, files, executor, depth + 1, maxDepth));
                    }
                }
            } finally {
                pending.decrementAndGet();
            }
        }
    }
}
