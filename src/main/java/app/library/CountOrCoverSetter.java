/*
 * Writes one looked-up value onto each object it accepts, with mode choosing the types: mode 0
 * sets an album's cover from a map keyed by album id, and any other mode sets a song's count from
 * a map keyed by song id. The map is read on every call.
 */
package app.library;

import dev.android.player.framework.data.model.Album;
import dev.android.player.framework.data.model.Song;

import java.util.function.Consumer;

import java.util.Map;

public final class CountOrCoverSetter implements Consumer {
    public final int mode;
    public final Map lookup;

    public CountOrCoverSetter(Map map, int mode) {
        this.mode = mode;
        this.lookup = map;
    }

    @Override
    public final void accept(Object obj) {
        switch (this.mode) {
            case 0:
                // Album cover by album id
                Map map = this.lookup;
                Album album = (Album) obj;
                album.cover = (String) map.get(album.id);
                break;
            default:
                // Song count by song id
                Map map2 = this.lookup;
                Song song = (Song) obj;
                // An id absent from the map yields null, which is what gets stored as the count.
                song.count = (Integer) map2.get(song.id);
                break;
        }
    }

    @Override
    public Consumer andThen(Consumer consumer) {
        switch (this.mode) {
            case 1:
                return Consumer.super.andThen(consumer);
            default:
                return Consumer.super.andThen(consumer);
        }
    }
}
