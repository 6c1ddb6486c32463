/*
 * Holds the root, the back button and the WebView of the lyrics search page; the constructor only
 * stores them and loads nothing into the WebView.
 */
package viewbinding;

import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;

/** Views of fragment_lyrics_search, the lyrics search page. */
public final class LyricsSearchBinding {
    public final LinearLayout root;
    public final ImageView btnBack;
    public final WebView webView;

    public LyricsSearchBinding(LinearLayout root, ImageView btnBack, WebView webView) {
        this.root = root;
        this.btnBack = btnBack;
        this.webView = webView;
    }
}
