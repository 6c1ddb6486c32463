package com.google.android.gms.internal.ads;

import android.content.Context;

/** Resource sizes in pixels. */
public final class bi_2 {
    private bi_2() {
    }

    /** The dimension resource's size in whole pixels for the context's display. */
    public static int B0(Context context, int dimenRes) {
        return context.getResources().getDimensionPixelSize(dimenRes);
    }

    /** The same for a fragment's context. */
    public static int C0(androidx.fragment.app.Fragment fragment, int dimenRes) {
        return B0(fragment.requireContext(), dimenRes);
    }
}
