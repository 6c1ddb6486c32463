package com.google.android.gms.internal.ads;

import android.view.View;

/** View binding of item_playlist_filter: the current mark (A), root (B), name (C); kind says which layout (4). */
public final class gm0 {
    public final View A;
    public final View B;
    public final View C;
    public final int kind;

    public gm0(View root, View current, View name, int kind) {
        this.A = current;
        this.B = root;
        this.C = name;
        this.kind = kind;
    }
}
