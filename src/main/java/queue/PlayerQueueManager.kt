package queue

import android.content.Context
import app.logging.Logger2 as Logger
import loader.MediaSourceLoader
import media.source.MediaSourceInfo2
import java.util.Collections
import kotlin.properties.Delegates

/**
 * Quản lý playback queue, bao gồm shuffle, repeat mode và cập nhật position.
 *
 * @property context Context truyền vào khi tạo queue.
 */
class PlayerQueueManager<T : MediaSourceInfo2>(@JvmField val context: Context) {
    val tag = "PlayerQueueManager"
    var isInitialized = false

    @Volatile
    var originSources = Collections.synchronizedList(mutableListOf<T>())

    @Volatile
    var shuffleSources = Collections.synchronizedList(mutableListOf<T>())

    @JvmField
    var queueId: Long = -1L
    @JvmField
    var store: MediaSourceLoader<T>? = null

    /**
     * Callback khi danh sách source thay đổi.
     */
    var onSourcesChanged: (MutableList<T>) -> Unit = {}

    /**
     * Callback khi shuffle/repeat mode thay đổi.
     */
    var onModeChanged: (Int, Int) -> Unit = { _, _ -> }

    /**
     * Callback khi vị trí hiện tại thay đổi.
     */
    var onPositionChanged: (Int) -> Unit = { _ -> }

    /**
     * Vị trí phát hiện tại trong queue (auto fire on change).
     */
    private var mPosition: Int by Delegates.observable(0) { _, old, new ->
        if (old != new) onPositionChanged(new)
    }

    /**
     * Repeat mode đang áp dụng (auto fire on change).
     */
    private var mRepeatMode: Int by Delegates.observable(0) { _, old, new ->
        if (old != new) onModeChanged(mShuffleMode, new)
    }

    /**
     * Shuffle mode đang áp dụng (auto fire on change).
     */
    private var mShuffleMode: Int by Delegates.observable(0) { _, old, new ->
        if (old != new) onModeChanged(new, mRepeatMode)
    }

    /**
     * Source hiện tại đang phát.
     */
    private var mCurrentSource: T? by Delegates.observable(null) { _, old, new ->
        if (old != new && new != null) {
            // Keeps the position in step with the current source by finding its index in the
            // active list. If the source isn't in that list, the position stays as it was.
            val list = if (isShuffleEnabled()) shuffleSources else originSources
            val index = list.indexOf(new)
            if (index != -1) position = index
        }
    }

    /**
     * Thêm danh sách source vào queue (xóa queue cũ nếu cần), đặt vị trí và source bắt đầu.
     */
    fun setSources(
        sources: List<T>,
        startPosition: Int,
        startSource: T?,
        shuffled: Boolean,
    ) {
        if (shuffled) {
            originSources.clear()
            if (!isShuffleEnabled()) shuffleSources.clear()
        }
        if (sources.isNotEmpty()) {
            originSources.addAll(sources)
            // A startPosition of -1 leaves the position alone. getOriginSourceAt(-1) returns null,
            // so startSource is used instead.
            if (startPosition != -1) position = startPosition
            val queue = getOriginSourceAt(startPosition) ?: startSource
            // Setting the current source can move the position again, to that source's index in
            // the active list.
            currentSource = queue
        }
        if (isShuffleEnabled()) reshuffle()
        isInitialized = true
        if (sources.isNotEmpty()) notifySourcesChanged()
    }

    /**
     * Merge danh sách source mới vào queue, loại bỏ source trùng.
     */
    fun updateSources(
        originSources: MutableList<T>,
        shuffleSources: List<T>,
        strategy: Int,
    ) {
        when (strategy) {
            // Chèn ngay sau source hiện tại, bỏ các bản trùng nằm phía trước nó
            0 -> {
                // Here originSources and shuffleSources are the parameters, not the properties.
                // The index is -1 when the current source isn't in the passed list.
                val currentPlayingIndex = originSources.indexOf(currentSource)
                val newQueue = shuffleSources.toMutableList().apply {
                    synchronized(this) {
                        val it = iterator()
                        while (it.hasNext()) {
                            val item = it.next()
                            val current = currentSource
                            // The id is the identity key. New items with the current source's
                            // id are dropped.
                            if (current != null && item.id == current.id) it.remove()
                        }
                    }
                }
                var removedCount = 0
                synchronized(originSources) {
                    // The id list mirrors originSources, so removing at the same index
                    // keeps both aligned. Only matches before the current index are removed. For
                    // ids [10,20,30,40], current index 2 and new [20,50]: 20 is removed,
                    // removedCount is 1, and the insert goes at 2, giving [10,30,20,50,40].
                    val reversedOriginQueue = originSources.map { it.id }.toMutableList()
                    val targetReversedQueue = newQueue.map { it.id }
                    targetReversedQueue.forEach { targetDur ->
                        val indexToRemove = reversedOriginQueue.indexOf(targetDur)
                        if (indexToRemove >= 0 && indexToRemove < currentPlayingIndex - removedCount) {
                            reversedOriginQueue.removeAt(indexToRemove)
                            originSources.removeAt(indexToRemove)
                            removedCount++
                        }
                    }
                }
                // If the current source wasn't found (-1), the insert goes at 0.
                val insertPosition = (currentPlayingIndex - removedCount + 1).coerceAtLeast(0)
                // This is clamped to size, the size of the active queue.
                val safeInsertPosition = insertPosition.coerceAtMost(size)
                originSources.addAll(safeInsertPosition, newQueue)
            }

            // Thêm vào cuối queue
            1 -> originSources.addAll(shuffleSources)
        }

        // remove duplicate
        val seen = HashSet<Long>()
        val unique = ArrayList<T>()
        originSources.forEach { item ->
            if (seen.add(item.id)) unique.add(item)
        }
        originSources.clear()
        originSources.addAll(unique)
    }


    /**
     * Lấy source tại vị trí pos (tôn trọng shuffle).
     */
    fun getSourceAt(pos: Int): T? {
        Logger.log(tag, "getSourceAt pos = $pos")
        if (size == 0) return null
        if (isShuffleEnabled()) {
            Logger.log(tag, "getShuffleSourceAt position = $pos ShuffleSources Size = ${shuffleSources.size}")
            val size = shuffleSources.size
            if (size == 0) return null
            synchronized(shuffleSources) {
                // The bounds check uses the size read before the lock.
                if (pos < 0 || pos >= size) return null
                return shuffleSources[pos]
            }
        }
        return getOriginSourceAt(pos)

    }

    /**
     * Tạo lại shuffle queue mới (đưa source hiện tại lên đầu).
     */
    fun reshuffle() {
        // When the origin list is empty, the shuffle list and position are left unchanged.
        if (originSources.isEmpty()) return
        val shuffleList = Collections.synchronizedList(mutableListOf<T>())
        shuffleList.addAll(originSources)
        shuffleList.shuffle()
        val current = mCurrentSource
        if (current != null) {
            shuffleList.remove(current)
            shuffleList.add(0, current)
        }
        // The list object is swapped rather than mutated. Holders of the old reference keep the
        // old order.
        shuffleSources = shuffleList
        // Position 0 matches the current source, which was moved to the front.
        position = 0
    }

    /**
     * Lấy source kế tiếp, tùy shuffle/repeat.
     */
    fun getNextSource(force: Boolean): T? {
        Logger.log(tag, "getNextSource force = $force mCurrentPosition = $mPosition")

        val size = size
        if (size == 0) return null
        return if (force) {
            // Force always wraps. For size 5 at position 4: force and repeat 2 give 0, repeat 1
            // gives 4, and other modes give 5, which getSourceAt turns into null.
            getSourceAt((mPosition + 1) % size)
        } else {
            getSourceAt(
                when (mRepeatMode) {
                    2 -> (mPosition + 1) % size
                    1 -> mPosition
                    else -> mPosition + 1
                }
            )
        }
    }

    fun getOriginSourceAt(pos: Int): T? {
        Logger.log(tag, "getOriginSourceAt position = $pos OriginSources Size = ${originSources.size}")
        val size = originSources.size
        if (size == 0) return null
        synchronized(originSources) {
            if (pos < 0 || pos >= size) return null
            return originSources[pos]
        }
    }

    /**
     * Thông báo danh sách source hiện tại cho listener.
     */
    fun notifySourcesChanged() {
        onSourcesChanged(activeSources)
    }

    /**
     * Trả về queue đang active (shuffle hoặc không).
     */
    val activeSources: MutableList<T>
        get() = if (isShuffleEnabled()) shuffleSources else originSources

    var currentSource: T?
        get() = mCurrentSource
        set(source) {
            mCurrentSource = source
        }

    var position: Int
        get() = mPosition
        set(position) {
            this.mPosition = position
        }

    val repeatMode: Int
        get() = mRepeatMode

    val shuffleMode: Int
        get() = mShuffleMode

    /**
     * Lấy source phía trước theo repeat mode.
     */
    fun getPreviousSource(force: Boolean): T? {
        Logger.log(tag, "getPrevious force = $force mCurrentPosition = $mPosition")
        val size = size
        if (size == 0) return null
        // Adding size keeps the index non-negative. At position 0 with size 5 this gives 4.
        // Without force in other modes, -1 yields null.
        return if (force) getSourceAt((mPosition + size - 1) % size)
        else {
            getSourceAt(
                when (mRepeatMode) {
                    2 -> (mPosition + size - 1) % size
                    1 -> mPosition
                    else -> mPosition - 1
                }
            )
        }
    }

    val size: Int
        get() = activeSources.size

    /**
     * Only mode 1 counts as shuffled. Any other value uses the origin list.
     */
    fun isShuffleEnabled(): Boolean = mShuffleMode == 1

    fun onUpdatePosition(position: Int) {
        Logger.log(tag, "onUpdatePosition  = $position")
        currentSource = getSourceAt(position)
        // The explicit position wins over the index that setCurrentSource may have set.
        this.position = position
    }

    fun setRepeatMode(repeatMode: Int) {
        if (repeatMode != this.mRepeatMode) this.mRepeatMode = repeatMode
    }

    fun setShuffleMode(shuffleMode: Int) {
        if (shuffleMode == 1) {
            reshuffle()
        } else {
            shuffleSources.clear()
            val current = currentSource
            // The position becomes -1 if the current source is not in the origin list.
            val newPosition = if (current != null) originSources.indexOf(current) else position
            position = newPosition
        }
        // The mode is set after the lists are rebuilt, so onModeChanged and the notify below see
        // the final state.
        this.mShuffleMode = shuffleMode
        notifySourcesChanged()
    }
}
