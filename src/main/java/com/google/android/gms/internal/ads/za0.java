package com.google.android.gms.internal.ads;

import android.view.View;

/**
 * View binding of a list screen with a title bar: root (B), list (C), title or toolbar (D) and
 * the container above the list (E); A says which layout it was made from (4 fragment_base_toolbar_list,
 * 5 the add-to-playlist sheet).
 */
public final class za0 {
    public final int A;
    public final View B;
    public final View C;
    public final View D;
    public final View E;

    public za0(View root, View container, View list, View title, int layout) {
        this.A = layout;
        this.B = root;
        this.C = list;
        this.D = title;
        this.E = container;
    }
}
