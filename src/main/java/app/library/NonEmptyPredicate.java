/*
 * Two fixed predicates: SONG_WITH_GENRE keeps songs whose genreId is not 0, and NON_EMPTY_ENTRY
 * keeps map entries holding a non-null, non-empty List.
 */
package app.library;

import dev.android.player.framework.data.model.Song;

import java.util.function.Predicate;

import java.util.List;
import java.util.Map;

public final class NonEmptyPredicate implements Predicate {
	public static final NonEmptyPredicate SONG_WITH_GENRE = new NonEmptyPredicate(0);
	public static final NonEmptyPredicate NON_EMPTY_ENTRY = new NonEmptyPredicate(1);
	public final int mode;
	
	public NonEmptyPredicate(int mode) {
		this.mode = mode;
	}
	@Override
	public final boolean test(Object o) {
		switch (mode) {
			case 0:
				return ((Song) o).genreId != 0L;
			default: {
				Map.Entry entry = (Map.Entry) o;
				// The null check runs first, so a missing value is dropped rather than throwing; a
				// value that is not a List throws ClassCastException.
				return entry.getValue() != null && !((List) entry.getValue()).isEmpty();
			}
		}
	}
}
