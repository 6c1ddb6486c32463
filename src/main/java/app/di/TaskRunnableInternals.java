package app.di;

// Library internals (Firebase datatransport's store task hand-off, kind 0 of TaskRunnable) that R8 merged into
// TaskRunnable, split off unchanged; left out of the build (DispatchContext and its store are absent renamed
// datatransport types).
final class TaskRunnableInternals {
    public final void run() {
        switch (this.kind) {
            case 0:
                DispatchContext dispatchContext = (DispatchContext) this.target;
                // Kind 0 only hands work to the store's queue and runs nothing inline.
                dispatchContext.store.runTask(new CallbackDispatcher(dispatchContext, 0));
                return;
        }
    }
}
