package app.search;

import kotlin.jvm.internal.Intrinsics;

import io.reactivex.rxjava3.functions.Consumer;

/**
 * The SearchBaseFragment kind of app.events.TaskCallback, moved out of it beside the page: each
 * debounced query is stored, the loading view shown and the page's search run.
 */
public final class SearchQueryConsumer implements Consumer<Object> {
    public final Object target;

    public SearchQueryConsumer(SearchBaseFragment target) {
        this.target = target;
    }

    @Override
    public void accept(Object o) {
            // query is stored before loading is shown and before the search runs with the same
            // string.
            {
                SearchBaseFragment t = (SearchBaseFragment) target;
                String str = (String) o;
                int defaultInt = SearchBaseFragment.DEFAULT_INT;
                Intrinsics.checkNotNullParameter(t, "this$0");
                Intrinsics.checkNotNullExpressionValue(str, "it");
                t.setQuery(str);
                t.showLoading();
                t.performSearch(str);
            }
    }
}
