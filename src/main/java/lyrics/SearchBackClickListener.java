package lyrics;

import android.view.View;

import viewbinding.LyricsSearchBinding;

/** Kind 3 of unnamed.DispatchClickListener: the lyrics search page's back button. */
public final class SearchBackClickListener implements View.OnClickListener {
    public final LyricsSearchFragment target;

    public SearchBackClickListener(LyricsSearchFragment target) {
        this.target = target;
    }

    @Override
    public void onClick(View view) {
                LyricsSearchFragment lyricsSearchFragment = this.target;
                LyricsSearchBinding lyricsSearchBinding = lyricsSearchFragment.binding;
                // Back moves through the web view's history first. The page is closed
                // only once the web view has no page to go back to.
                if (lyricsSearchBinding.webView.canGoBack()) {
                    LyricsSearchBinding lyricsSearchBinding2 = lyricsSearchFragment.binding;
                    lyricsSearchBinding2.webView.goBack();
                    return;
                }
                lyricsSearchFragment.dismiss();
    }
}
