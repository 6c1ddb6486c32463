/*
 * Walks a folder tree in parallel, one task per folder, and records each folder that directly
 * holds audio files. Each task lists the folder's visible, readable children, submits a new task
 * to the shared executor for each subfolder without a .nomedia marker, and collects the audio
 * files it finds. All tasks share pendingCount: it is raised before each child task is submitted
 * and lowered at the end of each run. All tasks also add to one shared results list from pool
 * threads.
 */
package app.library;

import android.util.Log;

import app.util2.AudioFormats;

import kotlin.jvm.internal.Intrinsics;

import dev.android.player.framework.data.model.Directory;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.atomic.AtomicLong;

public final class FolderScanTask implements Runnable {
    public final File folder;
    public final AtomicLong pendingCount;
    /**
     * Shared by every task of one walk and written from several pool threads, so the list passed
     * in must accept concurrent add calls.
     */
    public final List<Directory> results;
    public final ThreadPoolExecutor executor;
    /**
     * Belongs to this task alone; only its size is used, to set songCount.
     */
    public final List<File> foundFiles;

    public FolderScanTask(File folder, AtomicLong flag, List<Directory> result, ThreadPoolExecutor executor) {
        Intrinsics.checkNotNullParameter(flag, "flag");
        Intrinsics.checkNotNullParameter(result, "result");
        Intrinsics.checkNotNullParameter(executor, "executor");
        this.folder = folder;
        this.pendingCount = flag;
        this.results = result;
        this.executor = executor;
        this.foundFiles = new ArrayList<>();
    }

    @Override
    public void run() {
        if (folder.isDirectory()) {
            // listFiles returns null on an I/O error; that case, like an empty folder, goes
            // straight to the summary step.
            File[] children = folder.listFiles(VisibleReadableFileFilter.INSTANCE);

            if (children != null && children.length != 0) {
                int j = 0;
                int len = children.length;
                while (j < len) {
                    File child = children[j];
                    Intrinsics.checkNotNullExpressionValue(child, "it");
                    if (child.isDirectory()) {
                        // Folders holding a .nomedia marker are not scanned
                        if (!new File(child, ".nomedia").exists()) {
                            // The count is raised before execute, so it cannot reach zero between
                            // this task finishing and the child starting.
                            this.pendingCount.incrementAndGet();
                            this.executor.execute(new FolderScanTask(child, this.pendingCount, this.results, this.executor));
                        } else {
                            Log.d("FolderEngine", new StringBuilder("nomedia file isExists Path = ")
                                    .append(child.getAbsolutePath()).toString());
                        }
                    } else if (AudioFormats.isAudioFile(child.getName())) {
                        this.foundFiles.add(child);
                    }

                    j += 1;
                }
            }

            // Only audio files directly in this folder count, so a folder whose audio sits only in
            // subfolders gets no entry.
            if (!this.foundFiles.isEmpty()) {
                Directory directory = new Directory();
                directory.name = this.folder.getName();
                directory.path = this.folder.getPath();
                directory.songCount = this.foundFiles.size();
                this.results.add(directory);
            }
        }

        // Runs even when folder is not a directory, so each task that returns normally lowers the
        // count exactly once.
        this.pendingCount.decrementAndGet();
    }

}
