/*
 * Completes one FileExplorer entry in place and returns it: a directory loads its children through
 * VisibleFileFilter, and a file gets its audio field from r20.q using the fragment's context.
 */
package app.folders;

import android.content.Context;

import kotlin.jvm.internal.Intrinsics;
import com.google.android.gms.internal.ads.r20;

import dev.android.player.framework.data.model.FileExplorer;

import java.util.concurrent.Callable;

public final class ExplorerLoadTask implements Callable {

    public final FileExplorerFragment fragment;
    public final FileExplorer explorer;

    public ExplorerLoadTask(FileExplorerFragment fragment, FileExplorer explorer) {
        this.fragment = fragment;
        this.explorer = explorer;
    }

    @Override
    public final Object call() {
        FileExplorerFragment this$0 = fragment;
        FileExplorer ex = explorer;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intrinsics.checkNotNullExpressionValue(ex, "ex");
        // Holding the entry's monitor keeps other code that synchronizes on the same entry from
        // seeing it half loaded.
        synchronized (ex) {
            if (ex.isDirectory) {
                ex.onLoadChildFile(new FileExplorerFragment.VisibleFileFilter());
            } else {
                Context context = this$0.F();
                ex.audio = (context != null) ? r20.q(context, ex.path) : null;
            }
            // Set even when audio stayed null, so FileViewHolder then falls back to the default
            // cover.
            ex.isLoaded = true;
        }
        return ex;
    }
}
