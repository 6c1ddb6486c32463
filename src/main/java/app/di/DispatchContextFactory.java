/*
 * Creates a new DispatchContext on every get() by asking each of four javax.inject providers for a
 * value. The providers sit in public final fields and are not read until get() runs, so each
 * context gets whatever the providers return at that moment.
 */
package app.di;

import java.util.concurrent.Executor;

import com.google.android.datatransport.runtime.scheduling.persistence.EventStore;
import javax.inject.Provider;
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;

public final class DispatchContextFactory implements Provider {
    public final Provider<Executor> executorProvider;
    public final Provider<SynchronizationGuard> storeProvider;
    public final Provider<EventStore> repositoryProvider;
    public final Provider<QueueListener> listenerProvider;

    public DispatchContextFactory(Provider<Executor> executorProvider, Provider<EventStore> repositoryProvider, Provider<QueueListener> listenerProvider, Provider<SynchronizationGuard> storeProvider) {
        this.executorProvider = executorProvider;
        this.repositoryProvider = repositoryProvider;
        this.listenerProvider = listenerProvider;
        this.storeProvider = storeProvider;
    }

    @Override
    public Object get() {
        // Arguments follow DispatchContext's constructor order: executor, event store, listener,
        // then guard.
        return new DispatchContext(this.executorProvider.get(), this.repositoryProvider.get(), this.listenerProvider.get(), this.storeProvider.get());
    }
}
