/*
 * Reads and stores the media scan limits in a SharedPreferences file named MediaFilter. loadConfig
 * builds a MediaLimits from the stored size and duration, getPreferences opens and caches the
 * wrapped preferences on first use, and saveConfig writes both values back in one edit.
 */
package app.library;

import android.content.Context;
import android.content.SharedPreferences;

import prefs.PrefsWrapper;

public class MediaFilterConfig {
    public static SharedPreferences cachedPreferences;

    public static MediaLimits loadConfig(Context context) {
        SharedPreferences sizePreferences = MediaFilterConfig.getPreferences(context);
        // A missing key falls back to 51200 for size and, below, 30000 for duration, so a fresh
        // install gets a MediaLimits holding those two values.
        long size_limit = sizePreferences.contains("size") ? sizePreferences.getLong("size", 51200L) : 51200L;
        SharedPreferences durationPreferences = MediaFilterConfig.getPreferences(context);
        long duration_limit = durationPreferences.contains("duration") ? durationPreferences.getLong("duration", 30000L) : 30000L;
        return new MediaLimits(size_limit, duration_limit);
    }

    public static SharedPreferences getPreferences(Context context) {
        if (cachedPreferences == null) {
            SharedPreferences original = context.getSharedPreferences("MediaFilter", 0);
            // Kept in a static field after the first call, so later calls ignore their context
            // argument and return the same wrapper.
            cachedPreferences = new PrefsWrapper(original);
        }
        return cachedPreferences;
    }

    /** Stores the scan filter (size in bytes, duration in ms; -1 keeps every file). */
    public static void saveConfig(Context context, MediaLimits limits) {
        // Both values go into one editor and are applied together, overwriting any earlier limits.
        getPreferences(context).edit().putLong("size", limits.sizeLimit).putLong("duration", limits.durationLimit).apply();
    }
}
