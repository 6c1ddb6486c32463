/*
 * Reads a song's recent field as a primitive long for ToLongFunction-based stream steps.
 */
package app.library;

import dev.android.player.framework.data.model.Song;

import java.util.function.ToLongFunction;

public final class RecentSongGetter implements ToLongFunction<Song> {
  public static final RecentSongGetter INSTANCE = new RecentSongGetter();
  @Override
  public final long applyAsLong(Song song) {
    return song.recent;
  }
}
