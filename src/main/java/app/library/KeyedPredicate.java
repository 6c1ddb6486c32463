/*
 * Two-mode predicate: mode 0 keeps songs whose id is a key of a Map, and any other mode takes a
 * raw query string and keeps artists whose name matches it.
 */
package app.library;

import android.text.TextUtils;

import dev.android.player.framework.data.model.Artist;
import dev.android.player.framework.data.model.Song;

import java.util.function.Predicate;

import java.util.Map;

import text.SearchPatterns;

public final class KeyedPredicate implements Predicate {
	public final int mode;
	public final Object operand;
	public KeyedPredicate(Object operand, int mode) {
		this.mode = mode;
		this.operand = operand;
	}
	@Override
	public final boolean test(Object o) {
		switch (mode) {
			case 0:
				// keeps songs whose id is a key of the map
				return ((Map) operand).containsKey(((Song) o).id);
			default: {
				// an empty query matches every artist
				String query = (String) operand;
				Artist artist = (Artist) o;
				// SearchPatterns.compile runs on every test call; a null query counts as empty
				// through TextUtils.isEmpty and so matches.
				return !TextUtils.isEmpty(query) ? SearchPatterns.compile(query, true).matcher(artist.name).find() : true;
			}
		}
	}
}
