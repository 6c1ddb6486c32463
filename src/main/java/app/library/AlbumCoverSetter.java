/*
 * Assigns each album passed to accept the cover found under its id in the map given at
 * construction, so one instance can update every album in a list or stream.
 */
package app.library;

import dev.android.player.framework.data.model.Album;

import java.util.function.Consumer;

import java.util.Map;

public final class AlbumCoverSetter implements Consumer {
    public final Map coverById;

    public AlbumCoverSetter(Map map) {
        this.coverById = map;
    }

    @Override
    public final void accept(Object obj) {
        Map map = this.coverById;
        Album album = (Album) obj;
        // An id missing from the map sets the cover to null, replacing any cover the album already
        // had.
        album.cover = (String) map.get(album.id);
    }
}
