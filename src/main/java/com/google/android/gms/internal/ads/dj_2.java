package com.google.android.gms.internal.ads;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import dev.android.player.widget.text.CornersButton;

/**
 * The app's view binding of dialog_song_detail (SongDetailFragment), under the name and field
 * letters its caller uses: a root, b btn_confirm_ok, c btn_edit, then each song_* label followed
 * by its *_value (d/e album, f/g artist, h/i duration, j/k genre, l/m location, n/o size, p/q
 * title), r title.
 */
public final class dj_2 implements ViewBinding {
    public final LinearLayout a;
    public final CornersButton b, c;
    public final TextView d, e, f, g, h, i, j, k, l, m, n, o, p, q, r;

    public dj_2(LinearLayout a, CornersButton b, CornersButton c, TextView d, TextView e, TextView f,
                TextView g, TextView h, TextView i, TextView j, TextView k, TextView l, TextView m,
                TextView n, TextView o, TextView p, TextView q, TextView r) {
        this.a = a; this.b = b; this.c = c; this.d = d; this.e = e; this.f = f; this.g = g;
        this.h = h; this.i = i; this.j = j; this.k = k; this.l = l; this.m = m; this.n = n;
        this.o = o; this.p = p; this.q = q; this.r = r;
    }

    @Override
    public View getRoot() {
        return a;
    }
}
