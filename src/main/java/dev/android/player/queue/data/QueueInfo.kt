/*
 * Saved state of a play queue: its id, current position, seek offset, original and shuffled item
 * lists, and shuffle and repeat modes.
 */
package dev.android.player.queue.data

import androidx.annotation.Keep

@Keep
data class QueueInfo<out T>(val id: Long,
                    val position: Int,
                    val seek: Long,
                    val mOriginSource: List<T> = ArrayList(),
                    val mShuffleSource: List<T> = ArrayList(),
                    val shuffle:Int,
                    val repeat: Int)
