package app.di;

import java.util.concurrent.Executor;

import events.EventRepository;
import inject.Provider;
import tasks.TaskQueue;

/**
 * Provider that builds a new DispatchContext on every get(). Nothing here caches it, so callers
 * that need one shared instance must arrange that themselves.
 */
public final class DispatchContextFactory implements Provider {
    public final Provider<Executor> executorProvider;
    public final Provider<TaskQueue> storeProvider;
    public final Provider<EventRepository> repositoryProvider;
    public final Provider<QueueListener> listenerProvider;

    public DispatchContextFactory(Provider<Executor> executorProvider, Provider<EventRepository> repositoryProvider, Provider<QueueListener> listenerProvider, Provider<TaskQueue> storeProvider) {
        this.executorProvider = executorProvider;
        this.repositoryProvider = repositoryProvider;
        this.listenerProvider = listenerProvider;
        this.storeProvider = storeProvider;
    }

    @Override
    public Object get() {
        // Arguments are reordered to fit DispatchContext's constructor: executor, repository,
        // listener, store.
        return new DispatchContext(this.executorProvider.get(), this.repositoryProvider.get(), this.listenerProvider.get(), this.storeProvider.get());
    }
}
