package queue

import dev.android.player.queue.data.IQueueItem
import dev.android.player.queue.data.QueueInfo
import logging.Logger

class QueueRestorer(
    private val manager: PlayerQueueManager<IQueueItem>,
    private val onRestored: ((QueueInfo<IQueueItem>) -> Unit)?
) : (QueueInfo<IQueueItem>) -> Unit {

    override fun invoke(queue: QueueInfo<IQueueItem>) {
        // The id and the initialized flag are applied even when the queue already holds data.
        manager.queueId = queue.id
        manager.isInitialized = true

        // Existing data wins. Nothing is restored and onRestored is not called.
        if (manager.getSize() > 0) {
            Logger.log(manager.tag, "This Queue Had Data Return")
            return
        }

        Logger.log(manager.tag, "This Queue Not Had Data Should Set Queue List")
        manager.apply {
            setPosition(queue.position)
            // The origin list is still empty here, so enabling shuffle does no reshuffle.
            setShuffleMode(queue.shuffle)
            setRepeatMode(queue.repeat)

            // With no saved shuffle order, setSources rebuilds the origin list and reshuffles it.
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
                // The current source is taken from the active list at the restored position.
                setCurrentSource(getSourceAt(getPosition()))
                notifySourcesChanged()
            }
        }

        onRestored?.invoke(queue)
    }
}
