/*
 * Restores a saved queue into a PlayerQueueManager when invoked with a QueueInfo. It always
 * records the queue id and marks the manager initialized; only when the manager's active list is
 * empty does it copy the position, modes and source lists, then call onRestored.
 */
package queue

import dev.android.player.queue.data.QueueInfo
import app.logging.Logger2 as Logger
import media.source.MediaSourceInfo2

class QueueRestorer(
    private val manager: PlayerQueueManager<MediaSourceInfo2>,
    private val onRestored: ((QueueInfo<MediaSourceInfo2>) -> Unit)?
) : (QueueInfo<MediaSourceInfo2>) -> Unit {

    override fun invoke(queue: QueueInfo<MediaSourceInfo2>) {
        manager.queueId = queue.id
        manager.isInitialized = true

        // Returning here skips onRestored, so that callback runs only when data was actually
        // restored.
        if (manager.size > 0) {
            Logger.log(manager.tag, "This Queue Had Data Return")
            return
        }

        Logger.log(manager.tag, "This Queue Not Had Data Should Set Queue List")
        manager.apply {
            position = queue.position
            setShuffleMode(queue.shuffle)
            setRepeatMode(queue.repeat)

            // A shuffled queue saved without a shuffle list goes through setSources, which
            // reshuffles from the origin list.
            if (isShuffleEnabled() && queue.mShuffleSource.isEmpty()) {
                setSources(queue.mOriginSource, queue.position, null, true)
            } else {
                originSources.apply {
                    clear()
                    addAll(queue.mOriginSource)
                }
                shuffleSources.apply {
                    clear()
                    addAll(queue.mShuffleSource)
                }
                // getSourceAt reads the shuffle list when shuffle is on, so both lists must be
                // filled before this lookup.
                currentSource = getSourceAt(position)
                notifySourcesChanged()
            }
        }

        onRestored?.invoke(queue)
    }
}
