/*
 * Collects unrelated helpers in one class. Two interface overrides forward to ad-side objects. The
 * companion maps and describes type constructors, resumes a coroutine with a task's outcome, trims
 * leading dashes, copies collections into arrays and tests UTF-8 byte ranges. The companion also
 * holds a nullable current ImageLoader and two ImageLoader instances. The two collectionToArray
 * overloads share one growth scheme, and they fall back on EMPTY_ARRAY or the caller's array when
 * the collection is empty.
 */
package app.image

import android.app.Activity
import android.widget.ImageView
import com.bumptech.glide.request.target.DrawableImageViewTarget as ImageViewTarget
import app.placeholder.PlaceholderOptions
import app.image.fa_2
import com.google.android.gms.internal.ads.c71
import com.google.android.gms.internal.ads.nn0
import dev.android.player.framework.data.model.Album
import dev.android.player.framework.data.model.Artist
import dev.android.player.framework.data.model.Genre
import dev.android.player.framework.data.model.PlayList
import dev.android.player.framework.data.model.Song
import h6.u0_2
import java.lang.reflect.Array as JArray
import kotlin.coroutines.Continuation

/**
 * Ads SDK, kotlin-reflect and coroutine internals R8 merged into ImageLoader, split off unchanged
 * (library copies); not in the build.
 */
class ImageLoaderInternals : nn0, u0_2 {

    override fun zza_4(): Any? {
        h6.w0_2.b
        return fa_2.A.zza_4().l()
    }

    /**
     * The unchecked cast means a listener that is not a c71 throws instead of being skipped.
     */
    override fun g(listener: Any?) {
        (listener as c71).onAdClicked()
    }

    companion object {

        /**
         * current starts null, while DEFAULT and ALTERNATE are two distinct ImageLoader instances
         * made when the companion loads.
         */
        @JvmField
        var current: ImageLoader? = null

        @JvmField
        val DEFAULT = ImageLoader()

        @JvmField
        val ALTERNATE = ImageLoader()

        /**
         * This one zero-length array is returned for every empty collection, so callers get no
         * fresh array in that case.
         */
        @JvmField
        val EMPTY_ARRAY = arrayOfNulls<Any>(0)

        @JvmStatic
        fun mapTypeParameters(from: xe.c_2, to: xe.c_2): kg.s0_2 {
            from.u().size
            to.u().size
            // Parameters pair by position, so zip stops at the shorter list, and toMap keeps the
            // last value for a repeated key.
            val fromConstructors = from.u().map { it.k() }
            val toProjections = to.u().map { bh.c_2.i(it.s()) }
            return kg.r0_2(fromConstructors.zip(toProjections).toMap(), false)
        }

        /**
         * Each line is ended with a newline by appendLineTo: first the constructor itself, then
         * the fqName and class of each enclosing declaration.
         */
        @JvmStatic
        fun describeConstructor(typeConstructor: kg.q0_2): String = buildString {
            "type: $typeConstructor".appendLineTo(this)
            "hashCode: ${typeConstructor.hashCode()}".appendLineTo(this)
            "javaClass: ${typeConstructor.javaClass.canonicalName}".appendLineTo(this)
            // walk up through the containing declarations
            var declaration = typeConstructor.r()
            while (declaration != null) {
                ("fqName: " + vf.b_2.a_5.p(declaration)).appendLineTo(this)
                "javaClass: ${declaration.javaClass.canonicalName}".appendLineTo(this)
                // The loop ends only when c() returns null, and each enclosing declaration adds
                // two lines.
                declaration = declaration.c()
            }
        }

        @JvmStatic
        fun String.appendLineTo(builder: StringBuilder): StringBuilder {
            builder.append(this)
            builder.append('\n')
            return builder
        }

        @JvmStatic
        fun kg.z.unwrapsToSpecialType(): Boolean {
            val unwrapped = N0()
            // && binds before ||, so a kg.t_2 counts only when its R0() is itself a kg.r_2.
            return unwrapped is kg.r_2 || unwrapped is kg.t_2 && unwrapped.R0() is kg.r_2
        }

        @JvmStatic
        fun resumeTask(task: vg.d0_2, delegate: Continuation<Any?>, undispatched: Boolean) {
            val state = task.h()
            // The state is read once. A non-null value from d(state) makes a failure result;
            // otherwise the success value comes from e(state).
            val exception = task.d(state)
            val result = if (exception != null) Result.failure(exception) else Result.success(task.e(state))
            if (undispatched) {
                // resume in place, with the context's thread state installed around the call
                val dispatched = delegate as bh.f_2
                val continuation = dispatched.D
                val element = dispatched.F
                val context = continuation.context
                val oldState = bh.s_2.b(context, element)
                val completion = if (oldState !== bh.s_2.a_5) vg.u_2.a(continuation, context, oldState) else null
                try {
                    dispatched.D.resumeWith(result)
                } finally {
                    // The saved state is put back unless a completion exists whose U() returns
                    // false.
                    if (completion == null || completion.U()) {
                        bh.s_2.a(context, oldState)
                    }
                }
            } else {
                // On the dispatched path the delegate is resumed with the same result.
                delegate.resumeWith(result)
            }
        }

        /**
         * At most two leading dashes are stripped: "--verbose" gives "verbose", "-v" gives "v" and
         * "---x" gives "-x". Text without a leading dash comes back unchanged, and null gives
         * null.
         */
        @JvmStatic
        fun stripDashes(s: String?): String? {
            if (s == null) return null
            val start = when {
                s.startsWith("--") -> 2
                s.startsWith("-") -> 1
                else -> return s
            }
            return s.substring(start, s.length)
        }

        /**
         * The copy goes by iteration rather than trusting size, so a collection yielding fewer
         * elements than size is trimmed and one yielding more grows the array. For example, size
         * 10 with 12 elements grows at next 10 to 15, then trims to 12.
         */
        @JvmStatic
        fun collectionToArray(collection: Collection<*>): Array<Any?> {
            val size = collection.size
            if (size != 0) {
                val iterator = collection.iterator()
                if (iterator.hasNext()) {
                    var result = arrayOfNulls<Any>(size)
                    var i = 0
                    while (true) {
                        val next = i + 1
                        result[i] = iterator.next()
                        if (next >= result.size) {
                            if (!iterator.hasNext()) return result
                            // grow by about half, capped just below Int.MAX_VALUE
                            var newSize = (next * 3 + 1) ushr 1
                            // This branch is reached when the grown size is not above next, which
                            // happens once next*3+1 wraps near the top. The size then jumps to the
                            // cap, and at the cap itself OutOfMemoryError is thrown.
                            if (newSize <= next) {
                                if (next >= 2147483645) throw OutOfMemoryError()
                                newSize = 2147483645
                            }
                            result = result.copyOf(newSize)
                        } else if (!iterator.hasNext()) {
                            return result.copyOf(next)
                        }
                        i = next
                    }
                }
            }
            return EMPTY_ARRAY
        }

        @JvmStatic
        @Suppress("UNCHECKED_CAST")
        fun collectionToArray(collection: Collection<*>, array: Array<Any?>): Array<Any?> {
            // The caller's array is filled when it is large enough. Otherwise a new array of its
            // component type is made, sized to the collection. An empty collection returns the
            // caller's array with element 0 nulled.
            val size = collection.size
            if (size == 0) {
                if (array.isNotEmpty()) array[0] = null
            } else {
                val iterator = collection.iterator()
                if (iterator.hasNext()) {
                    var result = if (size <= array.size) {
                        array
                    } else {
                        JArray.newInstance(array.javaClass.componentType, size) as Array<Any?>
                    }
                    var i = 0
                    while (true) {
                        val next = i + 1
                        result[i] = iterator.next()
                        if (next >= result.size) {
                            if (!iterator.hasNext()) return result
                            // grow by about half, capped just below Int.MAX_VALUE
                            var newSize = (next * 3 + 1) ushr 1
                            if (newSize <= next) {
                                if (next >= 2147483645) throw OutOfMemoryError()
                                newSize = 2147483645
                            }
                            result = result.copyOf(newSize)
                        } else if (!iterator.hasNext()) {
                            // As an example, three elements put into a five-slot array return it
                            // with slot 3 null and slot 4 untouched.
                            if (result === array) {
                                // mark the end of the elements inside the caller's array
                                array[next] = null
                                return array
                            }
                            return result.copyOf(next)
                        }
                        i = next
                    }
                }
                if (array.isNotEmpty()) array[0] = null
            }
            return array
        }

        /**
         * Signed bytes 0 to 127 are the single-byte UTF-8 range, and any byte with the high bit
         * set is negative.
         */
        @JvmStatic
        fun isAsciiByte(b: Byte): Boolean = b >= 0

        /**
         * UTF-8 continuation bytes 0x80 to 0xBF read as -128 to -65 when signed, so any byte above
         * -65 is not one.
         */
        @JvmStatic
        fun isNotContinuationByte(b: Byte): Boolean = b > -65
    }
}
