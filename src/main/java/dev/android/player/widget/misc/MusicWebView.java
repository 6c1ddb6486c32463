package dev.android.player.widget.misc;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * The web view of the app's web pages, with JavaScript and DOM storage on.
 */
public class MusicWebView extends WebView {

    public MusicWebView(Context context) {
        this(context, null);
    }

    public MusicWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        getSettings().setJavaScriptEnabled(true);
        getSettings().setDomStorageEnabled(true);
    }
}
