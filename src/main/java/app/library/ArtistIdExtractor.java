/*
 * Maps an Artist to its id, boxed as a Long, for use as a stream key or mapper.
 */
package app.library;

import dev.android.player.framework.data.model.Artist;

import java.util.function.Function;

public final class ArtistIdExtractor implements Function<Artist, Long> {
	public static final ArtistIdExtractor INSTANCE = new ArtistIdExtractor();
	@Override
	public final Long apply(Artist artist) {
		return artist.id;
	}
}
