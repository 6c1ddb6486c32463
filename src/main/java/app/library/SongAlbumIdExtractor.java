/*
 * Maps a song to its boxed albumId; ArtistBuilder groups by it to count an artist's distinct
 * albums.
 */
package app.library;

import dev.android.player.framework.data.model.Song;

import java.util.function.Function;

public final class SongAlbumIdExtractor implements Function<Song, Long> {
  public static final SongAlbumIdExtractor INSTANCE = new SongAlbumIdExtractor();
  @Override
  public final Long apply(Song song) {
    return song.albumId;
  }
}
