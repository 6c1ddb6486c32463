/*
 * Lists one level of the file tree as path strings. With no path it returns the storage volume
 * paths from StorageUtils. Otherwise it returns the absolute paths of the directory's entries
 * accepted by VisibleFileFilter, with directories first and then files, each group sorted by
 * ListSorter.
 */
package app.folders;

import listutil.ListSorter;
import kotlin.collections.CollectionsKt;

import android.text.TextUtils;

import android.content.Context;

import app.util2.StorageUtils;

import kotlin.jvm.internal.Intrinsics;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * 此类用于加载文件
 * 如果 path 为空，则返回到文件的第一级
 * 否则返回 path 的一级
 */
public final class FileListLoader implements Callable {

    public final FileExplorerFragment owner;
    public final Context context;
    public final String path;

    public FileListLoader(FileExplorerFragment owner, Context context, String path) {
        this.owner = owner;
        this.context = context;
        this.path = path;
    }

    @Override
    public final Object call() {
        FileExplorerFragment this$0 = owner;
        Context context = this.context;
        String path = this.path;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intrinsics.checkNotNullParameter(context, "$context");
        // TextUtils.isEmpty treats both null and an empty string as no path.
        if (TextUtils.isEmpty(path)) {
            return StorageUtils.getStorageVolumePaths(context);
        } else {
            File[] files = new File(path != null ? path : "").listFiles(new FileExplorerFragment.VisibleFileFilter());
            ArrayList dirPaths = new ArrayList();
            ArrayList filePaths = new ArrayList();
            // listFiles returns null when the path is not a directory or cannot be read, and the
            // result is then an empty list.
            if (files != null) {
                for (File file : files) {
                    boolean isDirectory = file.isDirectory();
                    String absolutePath = file.getAbsolutePath();
                    Intrinsics.checkNotNullExpressionValue(absolutePath, "it.absolutePath");
                    if (isDirectory) {
                        dirPaths.add(absolutePath);
                    } else {
                        filePaths.add(absolutePath);
                    }
                }
            }
            ListSorter.sort(dirPaths);
            ListSorter.sort(filePaths);
            // Example: children Music, b.mp3, Alarms and a.mp3 yield the two sorted directory
            // paths followed by the two sorted file paths, so folders always come first.
            List list = CollectionsKt.plus(dirPaths, filePaths);
            return list;
        }
    }
}
