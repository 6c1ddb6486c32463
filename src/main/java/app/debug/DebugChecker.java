package app.debug;

import android.content.Context;
import android.content.pm.ApplicationInfo;

/** Tells whether the app runs as a debuggable build. */
public final class DebugChecker {
    private DebugChecker() {
    }

    public static boolean isDebug(Context context) {
        return (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }
}
