/*
 * Builds one CollectionUtils per get() call by pulling a value from each of nine injected
 * providers and passing them to its constructor in a fixed order. The providers sit in public
 * final fields and are not called until get() runs, so every call asks each provider again. Two of
 * them share the type Provider<KeyValueStore>, so the compiler cannot catch prefs and cache being
 * swapped at the call site.
 */
package app.di;

import android.content.Context;

import java.util.concurrent.Executor;

import config.Settings;
import events.BackupStore;
import events.EventRepository;
import inject.Provider;
import storage.KeyValueStore;
import tasks.TaskQueue;

public final class AppComponentFactory implements Provider {
    public final Provider<Settings> settingsProvider;
    public final Provider<Executor> executorProvider;
    public final Provider<KeyValueStore> prefsProvider;
    public final Provider<KeyValueStore> cacheProvider;
    public final Provider<BackupStore> backupProvider;
    public final Provider<Context> contextProvider;
    public final Provider<EventRepository> repositoryProvider;
    public final Provider<QueueListener> listenerProvider;
    public final Provider<TaskQueue> storeProvider;

    /**
     * Callers must match this argument order, which differs from the field declaration order; the
     * field order itself has no effect.
     */
    public AppComponentFactory(Provider<Context> contextProvider, Provider<Settings> settingsProvider, Provider<EventRepository> repositoryProvider, Provider<QueueListener> listenerProvider, Provider<Executor> executorProvider, Provider<TaskQueue> storeProvider, Provider<KeyValueStore> prefsProvider, Provider<KeyValueStore> cacheProvider, Provider<BackupStore> backupProvider) {
        this.contextProvider = contextProvider;
        this.settingsProvider = settingsProvider;
        this.repositoryProvider = repositoryProvider;
        this.listenerProvider = listenerProvider;
        this.executorProvider = executorProvider;
        this.storeProvider = storeProvider;
        this.prefsProvider = prefsProvider;
        this.cacheProvider = cacheProvider;
        this.backupProvider = backupProvider;
    }

    /**
     * Reads the providers in constructor order, context first and backup last, and returns the new
     * instance typed only as Object.
     */
    @Override
    public Object get() {
        return new CollectionUtils(this.contextProvider.get(), this.settingsProvider.get(), this.repositoryProvider.get(), this.listenerProvider.get(), this.executorProvider.get(), this.storeProvider.get(), this.prefsProvider.get(), this.cacheProvider.get(), this.backupProvider.get());
    }
}
