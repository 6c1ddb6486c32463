/*
 * Flags low storage: returns true when available bytes are at most 80 MB (83,886,080 bytes),
 * inclusive.
 */
package app.dialog.priority

import app.util2.StorageUtils

/**
 * Priority 3: Memory recommender dialog.
 */
object MemoryCheck {
    suspend operator fun invoke(): Boolean {
        val memoryInBytes = StorageUtils.getAvailableBytes()
        // 80 MB
        return memoryInBytes <= 80L * 1024 * 1024
    }
}
