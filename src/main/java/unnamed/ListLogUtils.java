package unnamed;

import android.util.Log;

import checks.ArgumentChecks;

import com.google.android.gms.internal.measurement.zzbl;

import java.util.List;

public final class ListLogUtils {
    public final static Object getChecked(zzbl fragmentTag, int runnable, List executor, int method) {
        ArgumentChecks.checkArguments(fragmentTag.name(), runnable, executor);
        // Throws IndexOutOfBoundsException when method is outside the list.
        return executor.get(method);
    }

    public final static StringBuilder newBuilder(char seds) {
        final StringBuilder stringBuilder = new StringBuilder();
        return stringBuilder.append(seds);
    }

    public final static void logConcat(String className, String message, String literal) {
        // The tag is the third argument. The message is className followed directly by message.
        Log.d(literal, className + message);
    }
}
