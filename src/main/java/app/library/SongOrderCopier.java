/*
 * Copies a playlist entry's order and add_time onto each song whose path is a key in the map, so
 * the songs carry their playlist position.
 */
package app.library;

import dev.android.player.framework.data.model.PlayListMusic;
import dev.android.player.framework.data.model.Song;

import java.util.function.Consumer;

import java.util.Map;

public final class SongOrderCopier implements Consumer {
    public final Map musicByPath;

    public SongOrderCopier(Map map) {
        this.musicByPath = map;
    }

    @Override
    public final void accept(Object obj) {
        Map map = this.musicByPath;
        Song song = (Song) obj;
        PlayListMusic playListMusic = (PlayListMusic) map.get(song.path);
        // Songs with no entry under their path keep the order and add_time they already had.
        if (playListMusic != null) {
            song.order = playListMusic.order;
            song.add_time = playListMusic.add_time;
        }
    }
}
