/*
 * Receives a search result list from an RxJava stream and forwards it, together with the query
 * that produced it, to the owning SearchArtistFragment.
 */
package app.artists;

import io.reactivex.rxjava3.functions.Consumer;

import kotlin.jvm.internal.Intrinsics;

import dev.android.player.framework.data.model.Artist;

import java.util.List;

public final class QueryResultConsumer implements Consumer<Object> {
    public final SearchArtistFragment owner;
    public final String query;

    @Override
    public final void accept(Object obj) {
        SearchArtistFragment searchArtistFragment = this.owner;
        String query = this.query;
        List<Artist> artists = (List) obj;
        int i = SearchArtistFragment.RESULT_SPACE;
        // These checks throw if the owner or query was null, but only when a result is delivered,
        // not at construction.
        Intrinsics.checkNotNullParameter(searchArtistFragment, "this$0");
        Intrinsics.checkNotNullParameter(query, "$query");
        searchArtistFragment.onSearchResult2(query, artists);
    }

    public QueryResultConsumer(SearchArtistFragment owner, String query) {
        this.owner = owner;
        this.query = query;
    }
}
