/*
 * Sets each Song's recent from a map keyed by song id. A song absent from the map gets null.
 */
package app.library;

import dev.android.player.framework.data.model.Song;

import java.util.function.Consumer;

import java.util.Map;

public final class SongRecentSetter implements Consumer<Song> {

    public final Map<Long, Long> recentMap;

    public SongRecentSetter(Map<Long, Long> recentMap) {
        this.recentMap = recentMap;
    }

    @Override
    public void accept(Song song) {
        song.recent = recentMap.get(song.id);
    }

}
