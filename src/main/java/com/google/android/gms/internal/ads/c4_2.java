package com.google.android.gms.internal.ads;

import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

/** Views of R.layout.item_debug_ad_preference (one key of the debug ad config page). */
public final class c4_2 {
    public final LinearLayout a;
    public final TextView b;
    public final TextView c;
    public final EditText d;

    public c4_2(LinearLayout root, TextView key, TextView validate, EditText value) {
        a = root;
        b = key;
        c = validate;
        d = value;
    }
}
