package dev.android.player.framework.data.model;

/**
 * A list model that carries the fast-scroll index letter of the field it is sorted by.
 */
public interface IndexModel {
    void setIndexer(String key, String indexer);
}
