package sync.semaphore;

import zd.g_2;

/**
 * Semaphore with a suspending acquire and a release.
 */
public interface Semaphore2 {

    Object acquire(de.c_2<? super g_2> continuation);

    void release();
}
