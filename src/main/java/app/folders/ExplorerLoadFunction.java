package app.folders;

import kotlin.jvm.internal.Intrinsics;

import dev.android.player.framework.data.model.FileExplorer;

/**
 * The apply of app.listeners.CallbackDispatcher, moved out of it so FileExplorerFragment does not
 * wait for the other screens CallbackDispatcher serves: an item becomes the task that loads it.
 */
public final class ExplorerLoadFunction implements io.reactivex.rxjava3.functions.Function {
    public final Object target;

    public ExplorerLoadFunction(Object target, int mode) {
        this.target = target;
    }

    /**
     * mode is ignored here, so target must be a FileExplorerFragment.
     */
    @Override
    public Object apply(Object apply) {
        FileExplorerFragment this$0 = (FileExplorerFragment) target;
        FileExplorer it = (FileExplorer) apply;
        int i = FileExplorerFragment.DEFAULT_MODE;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        ExplorerLoadTask task = new ExplorerLoadTask(this$0, it);
        int size = io.reactivex.rxjava3.core.Observable.bufferSize();
        return new io.reactivex.rxjava3.internal.operators.observable.ObservableFromCallable<>(task);
    }
}
