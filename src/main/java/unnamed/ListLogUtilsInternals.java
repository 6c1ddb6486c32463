package unnamed;

import android.util.Log;

import checks.ArgumentChecks;

import com.google.android.gms.internal.measurement.zzbl;

import java.util.List;

/**
 * A play-services-measurement argument-check helper that R8
 * merged into ListLogUtils, split off unchanged so ListLogUtils keeps only the app's members.
 */
public final class ListLogUtilsInternals {
    public final static Object getChecked(zzbl fragmentTag, int runnable, List executor, int method) {
        ArgumentChecks.checkArguments(fragmentTag.name(), runnable, executor);
        // Throws IndexOutOfBoundsException when method is outside the list.
        return executor.get(method);
    }
}
