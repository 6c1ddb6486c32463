/*
 * Reduces a song list to those that pass DateAddedAfterFilter for since, ordered by
 * DateAddedComparator and cut to limit. It logs the incoming size first.
 */
package app.library;

import android.util.Log;

import io.reactivex.rxjava3.functions.Function;

import java.util.stream.Collectors;

import java.util.List;

public final class RecentSongsLimiter implements Function {

    public final long since;

    public final int limit;

    @Override
    public Object apply(Object arg) {
        List list = (List) arg;
        Log.d("DataManager", "getLastAddedSongs: Map call  " + list.size());
        // A limit of zero or less means no cap. Limit 0 keeps every filtered song, and limit 20
        // keeps the first 20 after sorting.
        return (List) list.stream()
                .filter(new DateAddedAfterFilter(since))
                .sorted(DateAddedComparator.INSTANCE)
                .limit(limit > 0 ? limit : Integer.MAX_VALUE)
        .collect(Collectors.toList());
    }

    public RecentSongsLimiter(long since, int limit) {
        this.since = since;
        this.limit = limit;
    }
}
