/*
 * Reads a song's recent field as a long; ArtistBuilder maps songs through it to find an artist's
 * largest recent value.
 */
package app.library;

import dev.android.player.framework.data.model.Song;

import java.util.function.ToLongFunction;

public final class RecentSongTimeGetter implements ToLongFunction<Song> {
  public static final RecentSongTimeGetter INSTANCE = new RecentSongTimeGetter();
  @Override
  public final long applyAsLong(Song song) {
    return song.recent;
  }
}
