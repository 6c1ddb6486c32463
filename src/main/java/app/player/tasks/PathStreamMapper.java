/*
 * Maps a search string to a stream of the songs DataManager finds for it, blocking until the first
 * result list arrives.
 */
package app.player.tasks;

import java.util.function.Function;

import java.util.List;

import app.library.DataManager;

public final class PathStreamMapper implements Function {
    public static final PathStreamMapper INSTANCE = new PathStreamMapper();

    @Override
    public final Object apply(Object obj) {
        return ((List) DataManager.InstanceHolder.INSTANCE.searchSongs((String) obj).blockingFirst()).stream();
    }
}
