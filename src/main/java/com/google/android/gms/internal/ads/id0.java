package com.google.android.gms.internal.ads;

import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/** View binding of the albums strip (layout view_bio_albums): the album count and the list. */
public final class id0 {
    public final LinearLayout z;
    public final TextView A;
    public final RecyclerView B;

    public id0(LinearLayout root, TextView count, RecyclerView recyclerView) {
        this.z = root;
        this.A = count;
        this.B = recyclerView;
    }
}
