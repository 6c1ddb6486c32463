/*
 * Runs after a config write: when updateCache is set it stores a task built from the written
 * values into the cache's cachedTask, and in every case it returns a task built from those same
 * values.
 */
package app.config;

import java.util.Objects;

public final class CacheUpdateContinuation implements l6.f_2 {
    public final ConfigCache cache;
    public final boolean updateCache;
    public final ConfigValues values;

    public CacheUpdateContinuation(ConfigCache configCache, boolean updateCache, ConfigValues configValues) {
        this.cache = configCache;
        this.updateCache = updateCache;
        this.values = configValues;
    }

    @Override
    public final com.google.android.gms.tasks.Task b(Object obj) {
        ConfigCache configCache = this.cache;
        boolean updateCache = this.updateCache;
        ConfigValues configValues = this.values;
        Void result = (Void) obj;
        Objects.requireNonNull(configCache);
        if (updateCache) {
            // Uses the same monitor as ConfigCache.getConfigTask, which reads and replaces
            // cachedTask, so the swap cannot interleave with a lazy reload.
            synchronized (configCache) {
                configCache.cachedTask = l6.j_2.e(configValues);
            }
        }
        return l6.j_2.e(configValues);
    }
}
