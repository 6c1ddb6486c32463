package app.mapping;

import app.library.DataManager;

import dev.android.player.framework.data.model.PlayList;
import dev.android.player.framework.data.model.Song;

import io.reactivex.rxjava3.functions.Function;

import java.util.List;

/** Brings a playlist's count, paths and cover up to date from its current songs. */
public final class PlaylistMapper implements Function<List<Song>, PlayList> {
    public final PlayList playlist;

    public PlaylistMapper(PlayList playlist) {
        this.playlist = playlist;
    }

    @Override
    public PlayList apply(List<Song> songs) {
        DataManager.fillPlaylist(playlist, songs);
        return playlist;
    }
}
