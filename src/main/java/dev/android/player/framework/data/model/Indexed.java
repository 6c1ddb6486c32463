package dev.android.player.framework.data.model;

import java.util.HashMap;
import java.util.Map;

/**
 * Shared store of the index letters, one per sort key.
 */
abstract class Indexed implements IndexModel {
    private transient Map<String, String> indexers;

    @Override
    public synchronized void setIndexer(String key, String indexer) {
        if (indexers == null) {
            indexers = new HashMap<>();
        }
        indexers.put(key, indexer);
    }
}
