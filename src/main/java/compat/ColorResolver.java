package compat;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

/** Resolves themed drawables for the app's views. */
public final class ColorResolver {
    public static final ColorResolver instance = new ColorResolver();

    public static final class ColorMath {
        /** The drawable for resId in context's theme (null when it can't be loaded). */
        public static Drawable getDrawable(Context context, int resId) {
            return ContextCompat.getDrawable(context, resId);
        }
    }
}
