package app.listeners;

import java.util.List;

import app.ui.search.SearchAlbumFragment;
import dev.android.player.framework.data.model.Album;
import io.reactivex.rxjava3.functions.Consumer;

/** Written from its caller: shows the albums found together with the query that found them. */
public final class SearchResultConsumer implements Consumer<List<Album>> {
    public final SearchAlbumFragment owner;
    public final String query;

    public SearchResultConsumer(SearchAlbumFragment owner, String query) {
        this.owner = owner;
        this.query = query;
    }

    @Override
    public void accept(List<Album> albums) {
        owner.showSearchResult(query, albums);
    }
}
