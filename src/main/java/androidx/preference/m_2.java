package androidx.preference;

import java.util.concurrent.atomic.AtomicLong;

/**
 * New row ids for albums, artists and genres the app creates itself (tag editing). They start at
 * the current time in milliseconds, far above the MediaStore ids the synced rows carry, and never
 * repeat within a process.
 */
public final class m_2 {
    private static final AtomicLong LAST = new AtomicLong();

    private m_2() {
    }

    public static long o() {
        long now = System.currentTimeMillis();
        return LAST.updateAndGet(last -> Math.max(last + 1, now));
    }
}
