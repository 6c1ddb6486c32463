package app.search;

import com.google.android.gms.internal.ads.qx;

import dev.android.player.widget.misc.MusicWebView;
import io.reactivex.rxjava3.functions.Consumer;
import kotlin.jvm.internal.Intrinsics;

/**
 * The SearchYoutubeFragment kind of app.permission2.ListenerDispatcher, moved out of it beside the
 * page: each debounced query opens the video search results for it (YoutubeSettings) in the page's
 * web view.
 */
public final class YoutubeQueryConsumer implements Consumer<Object> {
    public final Object target;

    public YoutubeQueryConsumer(SearchYoutubeFragment target) {
        this.target = target;
    }

    @Override
    public final void accept(Object obj) {
                SearchYoutubeFragment searchYoutubeFragment = (SearchYoutubeFragment) this.target;
                String str = (String) obj;
                int i18 = SearchYoutubeFragment.DEFAULT_INT;
                Intrinsics.checkNotNullParameter(searchYoutubeFragment, "this$0");
                Intrinsics.checkNotNullExpressionValue(str, "it");
                qx qxVar = searchYoutubeFragment.getBinding();
                Intrinsics.checkNotNull(qxVar);
                ((MusicWebView) qxVar.c).clearHistory();
                qx qxVar2 = searchYoutubeFragment.getBinding();
                Intrinsics.checkNotNull(qxVar2);
                ((MusicWebView) qxVar2.c).loadUrl(YoutubeSettings.getResultsUrl() + str);
    }
}
