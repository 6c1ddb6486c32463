/*
 * Collapses repeated call cycles in stack traces and also holds two shared CompositeHelper
 * instances, an attribute id array, a value supplier, a callback and an HTTP method check. Only
 * trim has real logic: it walks the frames once, remembering where each frame last appeared, and
 * copies either single frames or whole repeated blocks into a scratch array. The members share no
 * state beyond the static fields.
 */
package app.util2;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import app.common.Callback;
import app.config.Settings;
import app.config.SettingsProvider;
import app.config.SettingsRegistry;
import app.crash.StackTraceTrimmer;
import app.image.ValueSupplier;

import com.google.android.gms.internal.ads.c22;
import kotlin.jvm.internal.Intrinsics;
import com.google.android.gms.internal.ads.tn0;
import com.google.android.gms.internal.ads.zn0;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import musicplayer.mp3player.playmusic.R;

/**
 * Library internals (Crashlytics stack-trace trimming, RecyclerView attrs, OkHttp and gms-ads
 * helpers) that R8 merged into CompositeHelper, split off unchanged so CompositeHelper keeps only the app's members.
 */
public class CompositeHelperInternals implements StackTraceTrimmer, c22, zn0, Callback, SettingsProvider {
    public final static CompositeHelper DEFAULT = new CompositeHelper();
    public static final int[] RECYCLER_ATTRS = {
            android.R.attr.orientation,
            android.R.attr.clipToPadding,
            android.R.attr.descendantFocusability,
            R.attr.fastScrollEnabled,
            R.attr.fastScrollHorizontalThumbDrawable,
            R.attr.fastScrollHorizontalTrackDrawable,
            R.attr.fastScrollVerticalThumbDrawable,
            R.attr.fastScrollVerticalTrackDrawable,
            R.attr.layoutManager,
            R.attr.reverseLayout,
            R.attr.spanCount,
            R.attr.stackFromEnd
    };
    public final static CompositeHelper SECONDARY = new CompositeHelper();

    @Override
    public StackTraceElement[] trim(StackTraceElement[] array) {
        // Each frame maps to its latest index, refreshed at the end of every pass, so a recurring
        // frame measures the shortest cycle back to it.
        final Map<StackTraceElement, Integer> indexOfElement = new HashMap<>();
        StackTraceElement[] noDuplicates = new StackTraceElement[array.length];
        int newSize = 0;
        int repeats = 1;
        int next = 0;
        for (int i = 0; i < array.length; i = next + 1) {
            final StackTraceElement current = array[i];
            boolean duplicates = false;
            final Integer index = indexOfElement.get(current);
            if (index != null) {
                final int distance = i - index;
                // The candidate block must fit before the end; with index 2 and i 4, distance 2
                // needs at least 6 frames.
                if ((i + distance) <= array.length) {
                    duplicates = true;
                    for (int j = 0; j < distance; j++) {
                        if (!array[index + j].equals(array[i + j])) {
                            duplicates = false;
                            break;
                        }
                    }
                }

                if (duplicates) {
                    final int length = i - index;
                    // a repeating sequence is kept at most 10 times
                    if (repeats < 10) {
                        // Tracing A B A B A B: at i 2 frame A was seen at 0, frames 0..1 equal
                        // 2..3, so A B is copied and repeats becomes 2; at i 4 the same happens
                        // with index 2.
                        System.arraycopy(array, i, noDuplicates, newSize, length);
                        newSize += length;
                        repeats++;
                    }
                    // The loop sets i to next + 1, so this skips past the block just compared.
                    next = i + length - 1;
                }
            }
            if (!duplicates) {
                noDuplicates[newSize] = array[i];
                newSize++;
                next = i;
                // Any frame that is not part of a repeat resets the count, so the cap of 10
                // applies to consecutive repeats only.
                repeats = 1;
            }
            indexOfElement.put(current, i);
        }

        final StackTraceElement[] result = new StackTraceElement[newSize];
        System.arraycopy(noDuplicates, 0, result, 0, newSize);

        // With no frame dropped, as in the six-frame trace above, the caller gets the original
        // array back.
        if (newSize < array.length) {
            return result;
        }
        return array;
    }

    @Override
    public Object zza_4() {
        Settings settings = SettingsRegistry.DEFAULT;
        return ValueSupplier.INSTANCE.zza_4().getValue();
    }

    @Override
    public void g(Object obj) {
        ((tn0) obj).b();
    }

    /** Returns true for every method other than GET and HEAD. */
    public static final boolean isUnsafeMethod(String method) {
        // The comparison is exact and case-sensitive, so "get" or a null method also gives true.
        return !Intrinsics.areEqual(method, "GET") &&
                !Intrinsics.areEqual(method, "HEAD");
    }
}
