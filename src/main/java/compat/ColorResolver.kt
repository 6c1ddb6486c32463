/*
 * Wraps ContextCompat lookups as static functions for Java callers: resolve and getColor both
 * return the same colour int, and the nested drawable object returns a drawable, or null when
 * ContextCompat finds none.
 */
package compat

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat

/** Reads colours and drawables from resources for the context's current theme. */
object ColorResolver {
    @JvmStatic
    fun resolve(context: Context, colorRes: Int): Int = ContextCompat.getColor(context, colorRes)

    @JvmStatic
    fun getColor(context: Context, colorRes: Int): Int = resolve(context, colorRes)

    object drawable {
        @JvmStatic
        fun resolve(context: Context, drawableRes: Int): Drawable? = ContextCompat.getDrawable(context, drawableRes)
    }
}
