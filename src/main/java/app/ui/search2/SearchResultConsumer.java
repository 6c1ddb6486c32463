package app.ui.search2;

import com.google.android.gms.internal.ads.gy;

import java.util.List;

/**
 * Passes results on together with the query captured when this consumer was created, not any newer
 * query.
 */
public final class SearchResultConsumer implements Functions.Consumer2 {
    public final SearchFragment owner;
    public final String query;

    public SearchResultConsumer(SearchFragment searchFragment, String str) {
        this.owner = searchFragment;
        this.query = str;
    }

    @Override
    public final void accept(Object obj) {
        SearchFragment searchFragment = this.owner;
        String str = this.query;
        List list = (List) obj;
        int defaultValue = SearchFragment.DEFAULT_VALUE;
        gy.h(searchFragment, "this$0");
        gy.h(str, "$query");
        searchFragment.showResults(str, list);
    }
}
