package app.ui.components;

import java.util.ArrayList;
import java.util.List;

import app.nav.NowPlayingLauncher;
import app.playback.MusicServiceBridge;
import dev.android.player.framework.data.model.Song;
import io.reactivex.rxjava3.functions.Action;
import kotlin.collections.CollectionsKt;

/**
 * The song header's play and shuffle buttons: queues the header's songs (from the first, or
 * shuffled) with the list's source, then opens the now-playing screen.
 */
public final class SongsHeaderAction implements Action {
    public final SongsHeaderView header;
    public final boolean shuffle;

    public SongsHeaderAction(SongsHeaderView header, boolean shuffle) {
        this.header = header;
        this.shuffle = shuffle;
    }

    @Override
    public void run() {
        List<Song> songs = header.getHeaderSongs();
        if (songs.isEmpty()) {
            return;
        }
        List<Long> ids = new ArrayList<>(songs.size());
        for (Song song : songs) {
            ids.add(song.id);
        }
        // A shuffled queue starts at position -1, as the playlist header's does.
        MusicServiceBridge.openQueue(CollectionsKt.toLongArray(ids), shuffle ? -1 : 0,
                header.getHeaderSource().getFirst(), header.getHeaderSource().getSecond(), shuffle);
        NowPlayingLauncher.openNowPlaying(header.getContext());
    }
}
