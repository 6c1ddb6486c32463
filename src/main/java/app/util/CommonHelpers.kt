/*
 * Gathers unrelated small behaviours into one field-less class that implements several interfaces,
 * so a single instance can be handed to each of them. The companion holds shared instances and
 * static helpers for key template lookup, hash map sizing, one-entry maps and null-safe equality.
 * Instance methods build JVM internal names and member signature strings, such as
 * "java/lang/String.length()I", by joining a package prefix, a class name and a member descriptor.
 * Two overrides always throw IllegalStateException, and the rest pass values through, do nothing
 * or return fixed objects.
 */
package app.util

import app.image.ImageLoader
import com.google.android.gms.internal.ads.c22
import com.google.android.gms.internal.ads.cu1
import com.google.android.gms.internal.ads.cy
import com.google.android.gms.internal.ads.ib_2
import com.google.android.gms.internal.ads.j70
import com.google.android.gms.internal.ads.jb_2
import com.google.android.gms.internal.ads.k70
import com.google.android.gms.internal.ads.kt1
import com.google.android.gms.internal.ads.lc_2
import com.google.android.gms.internal.ads.nv
import com.google.android.gms.internal.ads.sv
import com.google.android.gms.internal.ads.tf2
import com.google.android.gms.internal.ads.ub_2
import ff.PlaylistSubscriber
import h6.SettingsProvider
import metadata.SongInfoViewModel
import v4.AdLogger
import xe.ClassDescriptor
import xe.ClassInfo
import xe.ClassKey
import xe.CollectionUtils
import af.ClassDescriptorImpl
import java.security.GeneralSecurityException
import java.util.AbstractMap
import java.util.Collections
import java.util.concurrent.ConcurrentMap
import kotlin.reflect.jvm.internal.impl.descriptors.CallableMemberDescriptor

class CommonHelpers : SongInfoViewModel, k70, j70, c22, tf2, jb_2, SettingsProvider {
    /**
     * Each element of the session's A is cast to a map entry with a String key and an nv value,
     * and both go to K0 on z; A is cleared only after the loop, so it is never changed while being
     * iterated.
     */
    override fun g(obj: Any?) {
        val session = obj as cy
        AdLogger.debug("Ending javascript session.")
        for (item in session.A) {
            val entry = item as AbstractMap.SimpleEntry<*, *>
            val handlerName = (entry.value as nv).toString()
            AdLogger.debug("Unregistering eventhandler: $handlerName")
            session.z.K0(entry.key as String, entry.value as nv)
        }
        session.A.clear()
    }

    override fun getSettings(): Any {
        // Returns the value of whatever ImageLoader.instance reports as current at call time.
        return ImageLoader.instance.current().value()
    }

    companion object {
        @JvmField
        val identity = CommonHelpers();
        @JvmField
        val passthrough = CommonHelpers();
        @JvmField
        val limitOne = sv(1);
        @JvmField
        val voidHandler = CommonHelpers();
        @JvmField
        val noopHandler = CommonHelpers();

        @JvmStatic
        fun ClassKey.toClassInfo(): ClassInfo {
            // The infoByKey lookup wins, and CollectionUtils.infoFor is used only when it yields
            // null.
            val info = PlaylistSubscriber.infoByKey[this]
            return info ?: CollectionUtils.infoFor(this)
        }

        @JvmStatic
        fun getKeyTemplate(name: String): kt1? {
            val registryClass = cu1::class.java
            val templateMap: ConcurrentMap<String, kt1>
            val templates: Map<String, kt1>
            // cu1.g is read under a lock on the cu1 class object; unmodifiableMap wraps the live
            // concurrent map as a read-only view, so it is not a snapshot.
            synchronized(registryClass) {
                templateMap = cu1.g
                templates = Collections.unmodifiableMap(templateMap)
            }
            // An unknown name throws GeneralSecurityException instead of returning null.
            if (!templates.containsKey(name)) {
                throw GeneralSecurityException("cannot find key template: $name")
            }
            val lookup: Map<String, kt1>
            synchronized(registryClass) {
                lookup = Collections.unmodifiableMap(templateMap)
            }
            return lookup[name]
        }

        // Capacity that keeps the expected number of entries below the 0.75 load factor
        @JvmStatic
        fun hashMapCapacity(expectedSize: Int): Int {
            // Worked values: 0 gives 1, 2 gives 3, 3 gives 5 (3/0.75+1), 12 gives 17, anything
            // from 2^30 up gives Int.MAX_VALUE, and negative sizes come back unchanged.
            var capacity = expectedSize
            if (capacity >= 0) {
                if (capacity < 3) {
                    capacity++
                } else if (capacity < 1073741824) {
                    capacity = (capacity / 0.75f + 1.0f).toInt()
                } else {
                    capacity = Int.MAX_VALUE
                }
            }
            return capacity
        }

        @JvmStatic
        fun <K, V> singletonMapOf(pair: Pair<K, V>): Map<K, V> {
            // The returned map is immutable, so put or remove on it throw
            // UnsupportedOperationException.
            val map = Collections.singletonMap(pair.first, pair.second)
            return map
        }

        @JvmStatic
        fun <K, V> toSingletonMap(map: Map<out K, V>): Map<K, V> {
            // Only the first entry in the map's iteration order is kept and any others are
            // dropped; an empty map throws NoSuchElementException.
            val entry = map.entries.iterator().next()
            val singleton = Collections.singletonMap(entry.key, entry.value)
            return singleton
        }

        @JvmStatic
        fun areEqual(first: Any?, second: Any?): Boolean {
            // The same reference, including two nulls, counts as equal; a null first with a
            // non-null second is unequal; otherwise the first value's equals decides.
            if (first !== second) {
                if (first == null) {
                    return false
                }
                if (!first.equals(second)) {
                    return false
                }
            }
            return true
        }
    }

    fun toConstructorSignatures(vararg classNames: String): Array<String> {
        val cons: ArrayList<String> = ArrayList<String>(classNames.size)
        for (className in classNames) {
            // For example, "Ljava/lang/String;" becomes "<init>(Ljava/lang/String;)V", the
            // descriptor of a one-argument constructor that returns void.
            cons.add("<init>(".plus(className).plus(")V"))
        }
        return cons.toTypedArray()
    }

    fun internalSignatures(internalName: String, vararg signatures: String): Set<String> {
        // LinkedHashSet keeps the signatures in argument order and drops duplicates.
        val set: LinkedHashSet<String> = LinkedHashSet<String>()
        for (signature in signatures) {
            set.add(qualifiedName(internalName, signature))
        }
        return set
    }

    fun javaLangSignatures(className: String, vararg methodSignatures: String): Set<String> {
        // The vararg array is copied before being spread into internalSignatures.
        return internalSignatures(javaLangName(className), *methodSignatures.copyOf())
    }

    fun javaUtilSignatures(className: String, vararg methodSignatures: String): Set<String> {
        return internalSignatures(javaUtilName(className), *methodSignatures.copyOf())
    }

    fun javaUtilFunctionName(className: String): String {
        // Names use slashes, the JVM internal form, not dots.
        return "java/util/function/$className"
    }

    fun javaLangName(className: String): String {
        return "java/lang/$className"
    }

    fun javaUtilName(className: String): String {
        return "java/util/$className"
    }

    /**
     * For example, "java/lang/String" and "length()I" give "java/lang/String.length()I".
     */
    fun qualifiedName(internalName: String, memberName: String): String {
        val sb: StringBuilder = StringBuilder()
        sb.append(internalName)
        sb.append(".")
        sb.append(memberName)
        return sb.toString()
    }

    override fun inferVisibility(descriptor: CallableMemberDescriptor) {
        // Always throws; no visibility is ever inferred.
        throw IllegalStateException("Cannot infer visibility for $descriptor")
    }

    override fun reportIncompleteHierarchy(descriptor: ClassDescriptor, unresolvedSuperClasses: List<*>) {
        val sb = StringBuilder()
        sb.append("Incomplete hierarchy for class ")
        // The descriptor must be a ClassDescriptorImpl, or a ClassCastException is thrown before
        // the message is built.
        sb.append((descriptor as ClassDescriptorImpl).name)
        sb.append(", unresolved classes ")
        sb.append(unresolvedSuperClasses)
        throw IllegalStateException(sb.toString())
    }

    override fun c(value: Long): Long {
        // Returns its input unchanged.
        return value
    }

    override fun zza_3() {
        // do nothing
    }

    override fun zza(): Array<ib_2> {
        // A new two-element array is built on each call: an lc_2, then a ub_2 made with 0.
        return arrayOf<ib_2>(lc_2(), ub_2(0))
    }
}
