/*
 * RxJava consumer that hands each emitted result list to the search fragment's showResults,
 * together with the query captured at construction. Results are therefore shown against the query
 * this consumer was created for, not against whatever the fragment currently holds.
 */
package app.ui.search2;

import kotlin.jvm.internal.Intrinsics;

import io.reactivex.rxjava3.functions.Consumer;

import java.util.List;

public final class SearchResultConsumer implements Consumer {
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
        Intrinsics.checkNotNullParameter(searchFragment, "this$0");
        Intrinsics.checkNotNullParameter(str, "$query");
        searchFragment.showResults(str, list);
    }
}
