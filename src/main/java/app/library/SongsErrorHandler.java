/*
 * Serves DataManager in two roles: as an error consumer that logs and resets cachedSongsRelay to
 * an empty list, and as a function that passes a song list to DataManager.deduplicate.
 */
package app.library;

import android.util.Log;

import app.util2.Logger2;

import java.util.Collections;
import java.util.List;
import java.util.Objects;

public final class SongsErrorHandler implements io.reactivex.rxjava3.functions.Function, io.reactivex.rxjava3.functions.Consumer {
    public final DataManager dataManager;

    public SongsErrorHandler(DataManager dataManager) {
        this.dataManager = dataManager;
    }

    @Override
    public void accept(Object obj) {
        DataManager dataManager = this.dataManager;
        Throwable e = (Throwable) obj;
        Objects.requireNonNull(dataManager);
        Log.d("DataManager", "getAllSongsRelay threw error = " + e);
        Logger2 logger = Logger2.INSTANCE;
        // Subscribers to the cached songs then see an empty library rather than waiting with no
        // value.
        dataManager.cachedSongsRelay.accept(Collections.emptyList());
    }

    @Override
    public Object apply(Object obj) {
        return DataManager.deduplicate(this.dataManager, (List) obj);
    }
}
