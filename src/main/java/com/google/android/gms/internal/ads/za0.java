package com.google.android.gms.internal.ads;

import android.view.View;

/**
 * Binding shared by the list sheets and pages built on a root, a container, a list and a title bar
 * (fragment_add_playlist: kind 5; fragment_base_toolbar_list: kind 4).
 */
public final class za0 {
    /** The layout root. */
    public final View B;
    /** The list's container (content or fixed header). */
    public final View A;
    /** The list. */
    public final View C;
    /** The title or toolbar. */
    public final View D;
    public final int kind;

    public za0(View root, View container, View list, View title, int kind) {
        this.B = root;
        this.A = container;
        this.C = list;
        this.D = title;
        this.kind = kind;
    }
}
