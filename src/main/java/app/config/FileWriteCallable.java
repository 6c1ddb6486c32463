/*
 * Writes the values' toString text as UTF-8 to the storage's private file, replacing any earlier
 * contents, and returns null; ConfigCache.saveConfig runs it on its executor.
 */
package app.config;

import java.io.FileOutputStream;
import java.io.IOException;
import java.util.concurrent.Callable;

public final class FileWriteCallable implements Callable {
    public final ConfigCache cache;
    public final ConfigValues values;

    public FileWriteCallable(ConfigCache configCache, ConfigValues configValues) {
        this.cache = configCache;
        this.values = configValues;
    }

    @Override
    public final Object call() throws IOException {
        ConfigCache configCache = this.cache;
        ConfigValues configValues = this.values;
        ConfigStorage configStorage = configCache.storage;
        // Locking the storage keeps two saves from writing the same file at once.
        synchronized (configStorage) {
            FileOutputStream openFileOutput = configStorage.context.openFileOutput(configStorage.name, 0);
            try {
                openFileOutput.write(configValues.toString().getBytes("UTF-8"));
            } finally {
                openFileOutput.close();
            }
        }
        return null;
    }
}
