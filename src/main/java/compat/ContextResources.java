package compat;

import android.content.Context;

import androidx.core.content.ContextCompat;

/** Resource lookups through ContextCompat under the names the playlist filter calls. */
public final class ContextResources {
    private ContextResources() {
    }

    public static int getColor(Context context, int colorRes) {
        return ContextCompat.getColor(context, colorRes);
    }
}
