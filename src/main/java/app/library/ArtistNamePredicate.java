/*
 * Two-mode predicate whose operand type depends on mode: mode 0 keeps songs whose id is a key of a
 * Map, and any other mode keeps artists whose name matches a Pattern.
 */
package app.library;

import dev.android.player.framework.data.model.Artist;
import dev.android.player.framework.data.model.Song;

import java.util.function.Predicate;

import java.util.Map;
import java.util.regex.Pattern;

public final class ArtistNamePredicate implements Predicate {

	public final int mode;
	public final Object operand;
	public ArtistNamePredicate(Object operand, int mode) {
		this.mode = mode;
		this.operand = operand;
	}
	@Override
	public final boolean test(Object o) {
		switch (mode) {
			case 0:
				return ((Map) operand).containsKey(((Song) o).id);
			default: {
				Pattern pattern = (Pattern) operand;
				Artist artist = (Artist) o;
				// find() accepts a match anywhere in the name, not only a whole-name match.
				return pattern.matcher(artist.name).find();
			}
		}
	}
}
