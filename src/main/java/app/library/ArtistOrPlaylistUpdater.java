/*
 * Fills in derived fields on artists or playlists, with mode choosing the job and target holding
 * what that job needs: an id-to-cover map for mode 0 and a DataManager for any other mode. A
 * target of the wrong type for the mode fails with a ClassCastException on the first accept.
 */
package app.library;

import dev.android.player.framework.data.model.Artist;
import dev.android.player.framework.data.model.PlayList;
import dev.android.player.framework.data.model.Song;

import java.util.function.Consumer;
import java.util.stream.Collectors;

import java.util.List;
import java.util.Map;
import java.util.Objects;

public final class ArtistOrPlaylistUpdater implements Consumer {
    public final int mode;
    public final Object target;

    public ArtistOrPlaylistUpdater(Object obj, int mode) {
        this.mode = mode;
        this.target = obj;
    }

    @Override
    public final void accept(Object obj) {
        switch (this.mode) {
            case 0:
                // Sets an artist's cover from an id-to-cover map
                Map map = (Map) this.target;
                Artist artist = (Artist) obj;
                artist.cover = (String) map.get(artist.id);
                break;
            default:
                // Fills a playlist's song count, paths and cover from its songs
                DataManager dataManager = (DataManager) this.target;
                PlayList playlist = (PlayList) obj;
                Objects.requireNonNull(dataManager);
                // Loads the playlist's songs through the DataManager; songCount, paths and cover
                // below are all derived from this one list.
                List<Song> songs = dataManager.getPlaylistSongsList(playlist.id);
                playlist.songCount = songs.size();
                playlist.paths = (List) songs.stream().map(SongPathExtractor.INSTANCE).collect(Collectors.toList());
                // songCount must be set before this line reads it: an empty playlist gets
                // PlayList.DEFAULT_COVER, while one with, say, 3 songs takes its cover from the
                // song at index 0.
                playlist.cover = playlist.songCount == 0 ? PlayList.DEFAULT_COVER : songs.get(0);
                break;
        }
    }

    @Override
    public Consumer andThen(Consumer consumer) {
        // Both branches delegate to the interface's default, so chaining behaves the same in every
        // mode.
        switch (this.mode) {
            case 1:
                return Consumer.super.andThen(consumer);
            default:
                return Consumer.super.andThen(consumer);
        }
    }
}
