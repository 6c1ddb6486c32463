package com.google.android.gms.internal.ads;

import android.view.View;

/** View binding of item_explore_file_view: root (a), cover (b), description (c), more (d), title (e). */
public final class ha2 {
    public final View a;
    public final View b;
    public final View c;
    public final View d;
    public final View e;

    public ha2(View root, View cover, View description, View more, View title) {
        this.a = root;
        this.b = cover;
        this.c = description;
        this.d = more;
        this.e = title;
    }
}
