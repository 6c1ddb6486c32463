package app.di;

// Library internals (firebase/datatransport TaskQueue task: every stored EventItem of the repository gets updateItemOrder) that R8 merged into CallbackDispatcher, split off unchanged; left out of the build (TaskQueue and EventItem are absent: library types under renamed names).
import model.EventItem;
import tasks.TaskQueue;

    /**
     * target must be a DispatchContext. Every repository item gets updateItemOrder with count 1;
     * the result is always null.
     */
    @Override
    public final Object perform() {
        DispatchContext dispatchContext = (DispatchContext) this.target;
        for (EventItem item : dispatchContext.repository.getItems()) {
            dispatchContext.listener.updateItemOrder(item, 1);
        }
        return null;
    }
