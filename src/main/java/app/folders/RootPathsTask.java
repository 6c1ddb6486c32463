package app.folders;

import kotlin.jvm.internal.Intrinsics;

import app.util2.StorageUtils;

import java.util.concurrent.Callable;

/**
 * Kind 2 of app.lyrics.DataLoadTask, moved out of it so FileExplorerFragment does not wait for the
 * other screens DataLoadTask serves: refills the explorer's storage roots.
 */
public final class RootPathsTask implements Callable {

    public final Object source;

    public RootPathsTask(Object source, int type) {
        this.source = source;
    }

    @Override
    public final Object call() {
                FileExplorerFragment explorer = (FileExplorerFragment)this.source;
                int explorerMode = FileExplorerFragment.DEFAULT_MODE;
                Intrinsics.checkNotNullParameter(explorer, "this$0");
                // The list is cleared first so repeated calls do not pile up paths. The returned
                // value is addAll's boolean, not the list.
                explorer.rootPaths.clear();
                return explorer.rootPaths.addAll(StorageUtils.getStorageVolumePaths(explorer.getContext()));
    }
}
