/*
 * Starts playback of the songs held by a PlaylistHeaderView. It collects their ids, passes them to
 * MusicServiceBridge.openQueue with the header's id and type and the shuffle flag, then opens the
 * now-playing screen.
 */
package app.playlist;

import app.nav.Navigator;
import app.playback.MusicServiceBridge;

import kotlin.collections.CollectionsKt;


import dev.android.player.framework.data.model.Song;

import io.reactivex.rxjava3.functions.Action;

import java.util.ArrayList;

public final class SaveQueueRunnable implements Action {

    public final PlaylistHeaderView headerView;
    public final boolean shuffle;

    public SaveQueueRunnable(PlaylistHeaderView headerView, boolean shuffle) {
        this.headerView = headerView;
        this.shuffle = shuffle;
    }

    @Override
    public final void run() {
        PlaylistHeaderView view = this.headerView;
        boolean shuffle = this.shuffle;
        // Locking on the song list keeps other code that locks on it from changing the list while
        // the ids are copied and the queue is opened.
        synchronized (view.songs) {
            final Iterable iterable = view.songs;
            final ArrayList<Long> songIds = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(iterable, 10));
            for (Song song : (Iterable<Song>) iterable) {
                songIds.add(Long.valueOf(song.id));
            }

            // A shuffled queue starts at position -1
            MusicServiceBridge.openQueue(CollectionsKt.toLongArray(songIds), shuffle ? -1 : 0, ((Number) view.idAndType.getFirst()).longValue(), view.idAndType.getSecond(), shuffle);
        }

        // This runs after the lock is released, so navigation does not hold the song list.
        Navigator.openNowPlaying(view.getContext());
    }
}
