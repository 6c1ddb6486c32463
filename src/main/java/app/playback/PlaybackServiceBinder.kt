/*
 * Implements the IMusicService binder stub by forwarding each remote call to the player manager,
 * its queue, the equalizer, a sleep timer or the service itself. Queue calls turn long track ids
 * into PlaybackTrackItem entries and pass them to PlaybackManager.setQueue or
 * PlayerQueueManager.updateSources. They then call notifySourcesChanged so listeners see the
 * change. Several calls lock on the manager or equalizer object so concurrent binder threads do
 * not interleave their edits. Other calls hand work to the service's executor or coroutine scope
 * and return at once, and the sleep timer is created lazily and shared by getDuration and
 * setCurrentTrack.
 */
package app.playback

import android.net.Uri
import android.support.v4.media.session.MediaSessionCompat
import android.text.TextUtils
import android.util.Log
import appcontext.AppContextHolder
import app.media.coroutines.InvalidUriCoroutine
import app.media.coroutines.ShowNotificationCoroutine
import database.MusicProviderContract
import dev.android.player.business.service.MusicService
import dev.android.player.framework.data.model.IdType
import dev.android.player.framework.data.model.MusicPlaybackTrack
import equalizer.EqualizerManager
import kotlinx.coroutines.launch
import app.logging.MediaInfoHelper
import app.logging.Logger2 as L
import app.util2.AppLogger
import app.util2.Logger2
import app.playback2.NoOpItemListener
import app.playback2.PlaybackManager
import queue.PlayerQueueManager
import media.source.MediaSourceInfo2
import java.util.Timer

class PlaybackServiceBinder(@JvmField val service: MusicService,
                            private val mPlayManager: PlaybackManager,
                            private val mQueue: PlayerQueueManager<MediaSourceInfo2>,
                            private val mEqualizer: EqualizerManager,
                            private val mSession: MediaSessionCompat) : IMusicService.Stub() {
    @JvmField
    val playManager = mPlayManager
    @JvmField
    val queue = mQueue
    @JvmField
    val session = mSession
    /**
     * Built on the first access through .value, so a SleepTimer exists only once getDuration or
     * setCurrentTrack has run; both then share this one instance.
     */
    private val sleepTimer = lazy { SleepTimer(mPlayManager) }

    override fun clearQueue() {
        // Runs a HeadphonePauseLoader on the service's work executor, so this call returns before
        // that work finishes.
        service.workExecutor.execute(HeadphonePauseLoader(service))
    }

    override fun getQueueIndex(): Int {
        return mQueue.position
    }

    override fun setRepeatMode(i: Int) {
        // The argument is treated as a queue index; if getSourceAt returns null for it, nothing is
        // logged or loaded.
        val mediaSource = mPlayManager.playerQueue.getSourceAt(i)
        if(mediaSource != null){
            L.log("PlaybackManager","open open Position = $i")
            L.log("PlaybackManager","open source = ${MediaInfoHelper.getInfo(mPlayManager.context,mediaSource.uri)}")
            mPlayManager.loadItem(mediaSource,true)
        }
    }

    override fun stop() {
        // Locking on the equalizer serializes this loop with the other effect-update methods here,
        // which take the same lock.
        synchronized(mEqualizer){
            try {
                for (key in mEqualizer.effects.keys) {

                    mEqualizer.updateEffects(mEqualizer.effects[key])
                }
            } catch (e: NoSuchMethodError) {
                // A NoSuchMethodError from any update is logged and ends the loop, leaving the
                // remaining effects unchanged.
                AppLogger.recordLog("No such method error thrown when updating equalizer.. " + e.message)
            }
        }
    }

    @Synchronized
    override fun getDuration(): Long {
        // Reading the value forces the lazy timer into existence, so a query alone creates it.
        val sleepTimer = sleepTimer.value
        return sleepTimer.remainingTime
    }

    override fun shuffle() {
        // Holding the manager lock keeps other locked calls such as indexOfTracks from seeing the
        // queue half-cleared.
        synchronized(mPlayManager) {
            mPlayManager.stop()
            val list: PlayerQueueManager<*> = mPlayManager.playerQueue
            // Both the original and shuffled orders are emptied, so the queue ends up empty
            // whether shuffle is on or off.
            list.originSources.clear()
            list.shuffleSources.clear()
            // Position -1 marks no current item, matching the empty lists.
            list.position = -1
            list.notifySourcesChanged()
            mPlayManager.loadItem(null, false)
        }
    }

    override fun moveQueueItem(fromIndex: Int, toIndex: Int) {
        L.log(mQueue.tag, "PlayQueue Swap from = " + fromIndex + " to  = " + toIndex)
        // With an empty queue there is no valid index to clamp to, so the call does nothing.
        if (mQueue.size != 0) {
            var from = fromIndex
            var to = toIndex
            // Both indices are clamped into 0..size-1; e.g. with 5 items, from=7 and to=-2 become
            // 4 and 0, moving the last item to the front.
            if (from > mQueue.size - 1) {
                from = mQueue.size - 1
            }
            if (from <= 0) {
                from = 0
            }
            if (to > mQueue.size - 1) {
                to = mQueue.size - 1
            }
            if (to <= 0) {
                to = 0
            }
            // Equal indices after clamping mean no move and no notification.
            if (from != to) {
                val list: MutableList<MediaSourceInfo2> = mQueue.activeSources
                L.log(mQueue.tag, "PlayQueue ItemMove from = $from to  = $to")
                val media = list[from] as MediaSourceInfo2
                list.removeAt(from)
                list.add(to, media)
                // Position is recomputed from the current source's new index so the same track
                // stays current; e.g. if it sat at 0 and the item at 4 moves to 0, position
                // becomes 1.
                mQueue.position = mQueue.activeSources.indexOf(mQueue.currentSource)
                mQueue.notifySourcesChanged()
            }
        }
    }

    override fun openFile(s: String?) {
        // Null or empty input returns without touching the queue.
        if (TextUtils.isEmpty(s)) {
            return
        }
        val pos: Long
        // A content: URI must end in a numeric id, e.g. a last segment of 42 gives 42; a missing
        // or non-numeric segment throws and falls back to -1.
        pos = if (s!!.startsWith("content:")) {
            try {
                val uri = Uri.parse(s)
                val id = uri.lastPathSegment
                id!!.toLong()
            } catch (e: Exception) {
                e.printStackTrace()
                -1L
            }
        } else {
            val selectionArgs = arrayOf(s)
            // Any other string is taken as a file path and matched against the provider's _data
            // column; the first matching row's _id is used, and no row or a null cursor gives -1.
            service.contentResolver.query(MusicProviderContract.MusicsContract.musicsUri, arrayOf("_id"),
                    "_data=?", selectionArgs, null)?.use { cur ->
                if (cur.moveToFirst()) {
                    val index = cur.getColumnIndexOrThrow("_id")
                    cur.getLong(index)
                } else {
                    -1L
                }
            } ?: -1L
        }
        // -1 means no id was found and the queue stays as it was; otherwise the queue is set to
        // just this track at index 0.
        if (pos != -1L) {
            val item = PlaybackTrackItem(MusicPlaybackTrack(pos, -1, IdType.NA, -1))
            mPlayManager.setQueue(listOf(item), 0, true)
        }
    }

    override fun reload() {
        synchronized(mEqualizer) {
            try {
                // Read once before the loop, so every effect gets the same enabled flag.
                val isEnabled = mEqualizer.prefs.isGlobalEnabled()
                for (key in mEqualizer.effects.keys) {
                    // Same lock and error handling as stop, applying updateEqualizer with the
                    // global enabled flag.
                    mEqualizer.updateEqualizer(mEqualizer.effects[key], isEnabled)
                }
            } catch (e: NoSuchMethodError) {
                AppLogger.recordLog("No such method error thrown when updating equalizer.. " + e.message)
            }
        }
    }

    override fun getPosition(): Long {
        // Adds the running span since playStartTime to the stored played time, both in seconds
        // since currentTimeMillis is divided by 1000; e.g. 120 stored and a start 30 s ago give
        // 150, and a start of -1 adds nothing.
        var totalPlayTime = service.playedTime
        if (service.playStartTime != -1L) {
            totalPlayTime += System.currentTimeMillis() / 1000 - service.playStartTime
        }
        Log.d("MusicServiceV2", "getTotalPlayTime() called = $totalPlayTime")
        return totalPlayTime
    }

    override fun indexOfTracks(ids: LongArray?): Int {
        synchronized(mPlayManager) {
            if (ids != null) {
                // A hash set makes each id lookup constant time while removeItems walks the queue.
                val set = ids.toHashSet()
                // Removes every PlaybackTrackItem whose track id is in the set and returns
                // removeItems' result; a null array returns 0 with no change.
                return mPlayManager.removeItems { item, _ ->
                    item is PlaybackTrackItem && set.contains(item.track.mId)
                }
            }
            return 0
        }
    }

    override fun previous() {
        synchronized(mEqualizer) {
            try {
                val isEnabled = mEqualizer.prefs.isGlobalEnabled()
                for (key in mEqualizer.effects.keys) {
                    // Same pattern as reload, pushing preset reverb settings.
                    mEqualizer.updatePresetReverb(mEqualizer.effects[key], isEnabled)
                }
            } catch (e: NoSuchMethodError) {
                AppLogger.recordLog("No such method error thrown when updating equalizer.. " + e.message)
            }
        }
    }

    override fun setCurrentTrack(c1: Long) {
        val sleepTimer = sleepTimer.value
        // The start time is stamped and any timer scheduled earlier is cancelled before the new
        // mode is applied, so an older timer does not keep running.
        sleepTimer.fixedStartMillis = System.currentTimeMillis()
        sleepTimer.timer?.cancel()
        // 0 cancels, a positive value is a fixed duration, a negative one stops after the current song
        if (c1 == 0L) {
            Logger2.getInstance(AppContextHolder.getContext()).debug(
                    "SleepServiceTimer setTime Type.CANCEL")
            sleepTimer.mode = -1
            // After cancelling, automatic advance to the next item is turned back on.
            sleepTimer.playback.setNextAuto(true, NoOpItemListener)
        } else if (c1 > 0) {
            // The positive value is used as the schedule delay in milliseconds for SleepTimerTask.
            sleepTimer.fixedEndMillis = c1
            sleepTimer.mode = 0
            sleepTimer.timer = Timer()
            sleepTimer.timer!!.schedule(SleepTimerTask(sleepTimer), sleepTimer.fixedEndMillis)
            sleepTimer.playback.setNextAuto(true, NoOpItemListener)
            Logger2.getInstance(AppContextHolder.getContext()).debug(
                    "SleepServiceTimer setTime Type.FIXED_DURATION")
        } else {
            // Remaining time of the current song, clamped at zero; e.g. duration 200000 and
            // position 150000 give 50000.
            sleepTimer.fixedEndMillis = Math.max(0L, sleepTimer.playback.duration - sleepTimer.playback.getCurrentPosition())
            sleepTimer.mode = 1
            // Auto-advance is switched off and a SleepTimerResetFunction is passed as the listener
            // instead of NoOpItemListener.
            sleepTimer.playback.setNextAuto(false, SleepTimerResetFunction(sleepTimer))
            Logger2.getInstance(AppContextHolder.getContext()).debug(
                    "SleepServiceTimer setTime Type.CURRENT_SONG_STOP")
        }
        Log.d("SleepServiceTimer", "setTime time $c1")
        Log.d("SleepServiceTimer", "setTime mSleepTime " + sleepTimer.fixedEndMillis)
    }

    override fun cycleRepeat() {
        // Does nothing without a current source; otherwise launches an InvalidUriCoroutine for it
        // in the service scope and returns without waiting.
        val media = service.playlist.currentSource
        if (media != null) {
            service.scope.launch { InvalidUriCoroutine(service, media)() }
        }
    }

    override fun restartQueue() {
        // Launches a ShowNotificationCoroutine with true in the service scope without waiting for
        // it.
        service.scope.launch { ShowNotificationCoroutine(service, true)() }
    }

    override fun skipForward() {
        synchronized(mEqualizer) {
            try {
                val isEnabled = mEqualizer.prefs.isGlobalEnabled()
                for (key in mEqualizer.effects.keys) {
                    // Same pattern as reload, for the virtualizer.
                    mEqualizer.updateVirtualizer(mEqualizer.effects[key], isEnabled)
                }
            } catch (e: NoSuchMethodError) {
                AppLogger.recordLog("No such method error thrown when updating equalizer.. " + e.message)
            }
        }
    }

    override fun release() {
        synchronized(mEqualizer) {
            try {
                val isEnabled = mEqualizer.prefs.isGlobalEnabled()
                for (key in mEqualizer.effects.keys) {
                    // Same pattern as reload, for bass boost, logging each key and the flag first.
                    Logger2.getInstance(mEqualizer.context).debug("Update BassBoost:" + key + " " + isEnabled)
                    mEqualizer.updateBassBoost(mEqualizer.effects[key], isEnabled)
                }
            } catch (e: NoSuchMethodError) {
                AppLogger.recordLog("No such method error thrown when updating equalizer.. " + e.message)
            }
        }
    }

    override fun getShuffleMode(): Int {
        return mPlayManager.playerQueue.shuffleMode
    }

    override fun getQueue(): LongArray {
        val mediaSources: List<MediaSourceInfo2> = mQueue.activeSources
        val count = mediaSources.size
        val longs = LongArray(count)
        for (i in 0 until count) {
            // Entries that are not PlaybackTrackItem keep the array default 0, so the result has
            // one slot per active source.
            if (mediaSources[i] is PlaybackTrackItem)
                longs[i] = (mediaSources[i] as PlaybackTrackItem).track.mId
        }
        return longs
    }

    override fun seekTo(time: Long) {
        mPlayManager.seekTo(time)
    }

    override fun getRepeatMode(): Int {
        return mPlayManager.playerQueue.repeatMode
    }

    fun getCurrentTrack(): MusicPlaybackTrack? {
        // Returns null when nothing is current or the current item is not a PlaybackTrackItem.
        val curr = mQueue.currentSource
        return if (curr != null && curr is PlaybackTrackItem) {
            curr.track
        } else null
    }

    override fun insertTracks(list: LongArray, action: Int, sourceId: Long, sourceType: Int) {
        val orig = ArrayList<MediaSourceInfo2>()
        val queueSize = mQueue.size
        // New items get positions after the current size, e.g. a queue of 3 gives the first new
        // track position 3.
        list.forEachIndexed { index, id ->
            orig += PlaybackTrackItem(MusicPlaybackTrack(id, sourceId,
                    IdType.getTypeById(sourceType), queueSize + index))
        }
        // An empty queue is set to the new items at index 0 without starting playback, and action
        // is not used.
        if (mPlayManager.playerQueue.size <= 0) {
            L.log("PlaybackManager", "enqueue Queue Size < 0 Do Open Sources")
            mPlayManager.setQueue(orig, 0, false)
        } else {
            L.log("PlaybackManager", "enqueue sources ${orig.size} action = $action")
            val playerQueue = mPlayManager.playerQueue
            // The size is saved before updating so the check below can tell whether anything was
            // added.
            val oldSize = playerQueue.size
            // The shuffled order gets the new tracks too while shuffle is on
            if (playerQueue.isShuffleEnabled()) {
                playerQueue.updateSources(playerQueue.shuffleSources, orig, action)
            }
            playerQueue.updateSources(playerQueue.originSources, orig, action)
            playerQueue.isInitialized = true
            // Listeners are notified unless action is 1 and the size did not change; e.g. action 1
            // adding nothing skips the notification.
            if (action != 1 || oldSize != playerQueue.size) {
                playerQueue.notifySourcesChanged()
            }
        }
    }

    override fun reset() {
        // Sends the refresh broadcast first, then rebuilds the notification.
        service.dispatchBroadcast("musicplayer.mp3player.playmusic.refresh")
        service.refreshNotification()
    }

    override fun enqueueTracks(trackIds: LongArray?, queueAction: Int, sourceId: Long, sourceType: Int, startPlaying: Boolean) {
        // trackIds must be non-null, since the !! throws otherwise; positions start at 0 here,
        // unlike insertTracks, which continues after the current size.
        val list = ArrayList<MediaSourceInfo2>(trackIds!!.size)
        trackIds.forEachIndexed { index, id ->
            list += PlaybackTrackItem(MusicPlaybackTrack(id, sourceId,
                    IdType.getTypeById(sourceType), index))
        }
        // queueAction goes in the setQueue slot where openFile and insertTracks pass 0.
        mPlayManager.setQueue(list, queueAction, startPlaying)
    }

    override fun resume() {
        mPlayManager.play()
    }

    override fun setSpeed(speed: Int) {
        mPlayManager.setRepeatMode(speed)
    }

    override fun getProgress(): Long {
        return mPlayManager.getCurrentPosition()
    }

    override fun isPlaying(): Boolean {
        return mPlayManager.isPlaying
    }

    override fun next() {
        mPlayManager.next(true)
    }

    override fun setRepeat(mode: Int) {
        mPlayManager.setShuffleMode(mode)
    }

    override fun pause() {
        // Releases the player through the manager rather than calling a pause method on it.
        mPlayManager.releasePlayer()
    }

    override fun setShuffle(enable: Boolean) {
        // Maps true to shuffle mode 1 and false to 0.
        mPlayManager.setShuffleMode(if (enable) 1 else 0)
    }

}
