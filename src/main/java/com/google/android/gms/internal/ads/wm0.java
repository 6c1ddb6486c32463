package com.google.android.gms.internal.ads;

import android.content.Context;

/** Counts in words: the plural string for the count, formatted with the count ("3 songs"). */
public final class wm0 {
    private wm0() {
    }

    public static String j(Context context, int pluralRes, int count) {
        return context.getResources().getQuantityString(pluralRes, count, count);
    }
}
