package com.google.android.gms.internal.ads;

import android.widget.FrameLayout;
import android.widget.ProgressBar;

import dev.android.player.widget.misc.MusicWebView;

/**
 * Views of fragment_search_youtube (written from its callers): a the root, b the progress bar,
 * c the web view.
 */
public final class qx {
    public final Object a;
    public final Object b;
    public final Object c;

    public qx(FrameLayout root, ProgressBar progress, MusicWebView webView) {
        this.a = root;
        this.b = progress;
        this.c = webView;
    }
}
