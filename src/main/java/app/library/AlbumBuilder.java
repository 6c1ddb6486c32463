/*
 * Builds an Album from one map entry of grouped songs, copying id, name and artist fields from the
 * first song and counting the list for songCount; INSTANCE is the one shared, stateless instance.
 */
package app.library;

import appcontext.AppContextHolder;

import com.google.android.gms.internal.ads.r20;

import dev.android.player.framework.data.model.Album;
import dev.android.player.framework.data.model.Song;

import java.util.function.Function;

import java.util.List;
import java.util.Map;

public final class AlbumBuilder implements Function<Map.Entry<Long, List<Song>>, Album> {
  public static final AlbumBuilder INSTANCE = new AlbumBuilder();
  @Override
  public final Album apply(Map.Entry<Long, List<Song>> entry) {
    Album album = new Album();
    // The song list must be non-empty, since get(0) throws on an empty one; the entry key is never
    // read, so the album id comes from the first song.
    album.id = entry.getValue().get(0).albumId;
    album.name = entry.getValue().get(0).albumName;
    album.artistName = entry.getValue().get(0).artistName;
    album.artistId = entry.getValue().get(0).artistId;
    album.cover = r20.d(AppContextHolder.context, album.id);
    album.songCount = entry.getValue().size();
    return album;
  }
}
