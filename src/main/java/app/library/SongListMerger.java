/*
 * Keeps songs whose id appears among (id, value) pairs, passes each through SongRecentSetter with
 * the map, sorts them and caps the count.
 */
package app.library;

import io.reactivex.rxjava3.functions.BiFunction;

import java.util.stream.Collectors;

import java.util.List;
import java.util.Map;

public final class SongListMerger implements BiFunction {
	public final int limit;
	public SongListMerger(int limit) {
		this.limit = limit;
	}
	@Override
	public final Object apply(Object songs, Object pairs) {
		List list = (List) songs;
		// Collectors.toMap throws IllegalStateException on a duplicate key, so each id may appear
		// once among the pairs; because sorted buffers every element, peek runs for all kept
		// songs, not only those within the limit.
		Map batchInsert = (Map) ((List) pairs).stream().collect(Collectors.toMap(DirectoryEntryMapper.PAIR_FIRST_ID, MultiExtractor.PAIR_SECOND_VALUE));
		// a limit of zero or less means no limit
		return (List) list.stream()
				 .filter(new KeyedPredicate(batchInsert, 0))
				 .peek(new SongRecentSetter(batchInsert))
				 .sorted(SongRecentComparator.INSTANCE)
				 .limit(limit <= 0 ? Integer.MAX_VALUE : limit)
				 .collect(Collectors.toList());
	}
}
