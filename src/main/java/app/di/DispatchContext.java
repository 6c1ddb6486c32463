/*
 * Holds an executor, an event store, a queue listener and a synchronization guard together in
 * final fields; DispatchContextFactory builds it.
 */
package app.di;

import java.util.concurrent.Executor;

import com.google.android.datatransport.runtime.scheduling.persistence.EventStore;
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;

public class DispatchContext {

    public final SynchronizationGuard store;
    public final Executor executor;
    public final QueueListener listener;
    public final EventStore repository;

    /**
     * Parameter order is executor, event store, listener, guard; the field named store receives
     * the guard.
     */
    public DispatchContext(
            Executor executor,
            EventStore repository,
            QueueListener listener,
            SynchronizationGuard store
    ) {
        this.executor = executor;
        this.repository = repository;
        this.listener = listener;
        this.store = store;
    }
}
