package admemory;

import android.app.ActivityManager;
import android.content.Context;

/** Whether the device is short of memory, so that no ad is loaded then. */
public final class MemoryManager {
    private static final MemoryManager INSTANCE = new MemoryManager();

    public static MemoryManager getInstance() {
        return INSTANCE;
    }

    /** The system's own low-memory flag for the device. */
    public boolean isRamLow(Context context) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
        manager.getMemoryInfo(info);
        return info.lowMemory;
    }
}
