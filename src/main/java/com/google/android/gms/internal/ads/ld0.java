package com.google.android.gms.internal.ads;

import android.view.View;
import android.widget.FrameLayout;

/**
 * View binding of dialog_sort_selection: cancel (A), OK (B), divider (C), sort-by rows (D),
 * sort-order rows (E), ascending (F) and descending (G) rows, title (H).
 */
public final class ld0 {
    public final FrameLayout root;
    public final View A;
    public final View B;
    public final View C;
    public final View D;
    public final View E;
    public final View F;
    public final View G;
    public final View H;

    public ld0(FrameLayout root, View cancel, View ok, View divider, View sortBy, View sortOrder,
               View sortOrderAsc, View sortOrderDesc, View title) {
        this.root = root;
        this.A = cancel;
        this.B = ok;
        this.C = divider;
        this.D = sortBy;
        this.E = sortOrder;
        this.F = sortOrderAsc;
        this.G = sortOrderDesc;
        this.H = title;
    }
}
