package app.artists;

import app.functions.Consumer2;

import com.google.android.gms.internal.ads.gy;

import dev.android.player.framework.data.model.Artist;

import java.util.List;

/**
 * Keeps the query together with its result, so onSearchResult2 knows which search produced these
 * artists. The consumed object must be a List of Artist.
 */
public final class QueryResultConsumer implements Consumer2 {
    public final SearchArtistFragment owner;
    public final String query;

    @Override
    public final void accept(Object obj) {
        SearchArtistFragment searchArtistFragment = this.owner;
        String query = this.query;
        List<Artist> artists = (List) obj;
        int i = SearchArtistFragment.RESULT_SPACE;
        gy.h(searchArtistFragment, "this$0");
        gy.h(query, "$query");
        searchArtistFragment.onSearchResult2(query, artists);
    }

    public QueryResultConsumer(SearchArtistFragment owner, String query) {
        this.owner = owner;
        this.query = query;
    }
}
