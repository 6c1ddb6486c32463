/*
 * Maps a song to its path string, for use as a stream mapper or grouping key.
 */
package app.library;

import dev.android.player.framework.data.model.Song;

import java.util.function.Function;

public final class SongPathExtractor implements Function<Song, String> {
	public static final SongPathExtractor INSTANCE = new SongPathExtractor();
	@Override
	public final String apply(Song song) {
		return song.path;
	}
}
