package app.di;

import java.util.concurrent.Executor;

import events.EventRepository;
import tasks.TaskQueue;

/**
 * Bundles the queue, executor, listener and repository that the queued callbacks use.
 */
public class DispatchContext {

    public final TaskQueue store;
    public final Executor executor;
    public final QueueListener listener;
    public final EventRepository repository;

    /**
     * Parameter order differs from DispatchContextFactory's constructor, so check the order at
     * call sites.
     */
    public DispatchContext(
            Executor executor,
            EventRepository repository,
            QueueListener listener,
            TaskQueue store
    ) {
        this.executor = executor;
        this.repository = repository;
        this.listener = listener;
        this.store = store;
    }
}
