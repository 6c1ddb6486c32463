/*
 * Drives music playback for a media session by linking a queue of MediaSourceInfo2 items to a
 * MultiMusicPlayer and publishing PlaybackStateCompat updates. Construction connects the queue and
 * player callbacks to handler objects that receive this manager, registers the call-state and
 * media-button receivers, and publishes an initial state. Moving through the queue and replacing
 * it are posted to PlayerThread as tasks, while loading, seeking, stopping and removal run on the
 * caller's thread. Every state change goes through updatePlaybackState and starts from
 * createPlaybackState or from the controller's current state.
 */
package app.playback2

import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.support.v4.media.session.MediaSessionCompat
import android.support.v4.media.session.PlaybackStateCompat
import app.logging.Logger2
import app.logging.MediaInfoHelper
import app.logging.PlayerThread
import player2.MultiMusicPlayer
import player.Player
import queue.PlayerQueueManager
import receiver.AudioFocusHelper
import receiver.CallStateReceiver
import receiver.MediaButtonReceiver2
import media.source.MediaSourceInfo2
import task.DelayedStopTask
import tv.danmaku.ijk.media.player.IMediaPlayer

open class PlaybackManager(
    context: Context,
    mediaSession: MediaSessionCompat,
    playerQueue: PlayerQueueManager<MediaSourceInfo2>,
    playerCore: MultiMusicPlayer = MultiMusicPlayer(context),
) : PlaybackCallbacks<MediaSourceInfo2>(), Player {

    @JvmField
    val context: Context
    val mediaSession: MediaSessionCompat
    @JvmField
    val playerQueue: PlayerQueueManager<MediaSourceInfo2>
    @JvmField
    val playerCore: MultiMusicPlayer
    val mediaButtonReceiver: MediaButtonReceiver2
    var callReceiver: CallStateReceiver

    /**
     * Holds the flag last passed to setNextAuto, and starts as true.
     */
    var nextAuto: Boolean = true
    /**
     * next and scheduleDelayedStop set this to 0 and previous sets it to 1; this class never reads
     * it.
     */
    var playbackMode: Int = 0
    /**
     * setNextAuto replaces this value; nothing in this class calls it.
     */
    var nextAction: (Player) -> Unit = NoOpPlayerCallback
    val handler: Handler

    /**
     * These handler properties are declared above the init block so they are already assigned when
     * init hands them to the queue and player; declared below it, they would still be null at that
     * point.
     */
    val onQueueChanged: (MutableList<MediaSourceInfo2>) -> Unit =
        PlayListChangeListener(this)
    val onIndexChanged: (Int) -> Unit = PositionChangeListener(this)
    val onPositionChanged2: (Int, Int) -> Unit =
        PlayModeChangeListener(this)
    val onPlayerPrepared: (Player) -> Unit = PreparedHandler(this)
    val onPlayerError: (Player, Any?, Long, Throwable) -> Unit =
        ErrorHandler(this)
    /**
     * init registers this as the player's completion listener.
     */
    val onPlayerStart: (Player) -> Unit = CompletionHandler(this)
    val onPlayerEvent: (Any?) -> Unit = MetaDataChangeHandler(this)
    val onPlayingChanged: (Boolean) -> Unit = PlayingChangeHandler(this)

    val delayedStopTask: Runnable
    val audioFocus: AudioFocusHelper

    init {
        this.context = context
        this.mediaSession = mediaSession
        this.playerQueue = playerQueue
        this.playerCore = playerCore
        mediaButtonReceiver = MediaButtonReceiver2(
            context = context,
            sessionToken = mediaSession.sessionToken
        )
        handler = PlayerThread.handler
        this.playerQueue.onSourcesChanged = onQueueChanged
        this.playerQueue.onPositionChanged = onIndexChanged
        this.playerQueue.onModeChanged = onPositionChanged2
        this.playerCore.setPreparedListener(onPlayerPrepared)
        this.playerCore.setErrorListener(onPlayerError)
        this.playerCore.setCompletionListener(onPlayerStart)
        this.playerCore.setMetaChangeListener(onPlayerEvent)
        this.playerCore.setPlayingListener(onPlayingChanged)
        callReceiver = CallStateReceiver(context = context, session = mediaSession.sessionToken)
        // The isRegistered flag keeps a receiver from being registered twice, and it is set only
        // after registerReceiver returns.
        if (!callReceiver.isRegistered) {
            callReceiver.context.registerReceiver(callReceiver, callReceiver.intentFilter)
            callReceiver.isRegistered = true
        }
        if (!mediaButtonReceiver.isRegistered) {
            mediaButtonReceiver.context.registerReceiver(mediaButtonReceiver, mediaButtonReceiver.intentFilter)
            mediaButtonReceiver.isRegistered = true
        }
        // Publishes the baseline state from createPlaybackState so the session has a state before
        // any playback starts.
        updatePlaybackState(newState = createPlaybackState().build())
        delayedStopTask = DelayedStopTask(this)
        audioFocus = AudioFocusHelper(context, this)
    }

    /**
     * Clears the queued next player and arranges a stop through DelayedStopTask 500 ms later on
     * the player thread's handler.
     */
    fun scheduleDelayedStop() {
        this.playerCore.clearNextPlayer()
        // Removing the pending task first leaves at most one stop scheduled, so repeated calls
        // push the deadline back to 500 ms after the latest call.
        this.handler.removeCallbacks(delayedStopTask)
        this.handler.postDelayed(delayedStopTask, 500L)
        this.playbackMode = 0
    }

    /**
     * The actual move runs later on PlayerThread, but playbackMode changes at once on the caller's
     * thread, before the task may have run.
     */
    fun next(fromUser: Boolean = true, autoPlay: Boolean = true) {
        PlayerThread.runOnThread(NextTask(this, fromUser, autoPlay))
        this.playbackMode = 0
    }

    fun previous(fromUser: Boolean = true) {
        PlayerThread.runOnThread(PreviousTask(this, fromUser))
        this.playbackMode = 1
    }

    override val isPlayWhenReady: Boolean
        get() = this.playerCore.currentPlayer.isPlayWhenReady
    override val mediaPlayer: IMediaPlayer
        get() = this.playerCore.currentPlayer.mediaPlayer
    /**
     * Returns 0 when the current player is not initialized or when reading the duration throws, so
     * callers never see an exception from here.
     */
    open val duration: Long
        get() {
            var ret = 0L
            val player = this.playerCore.currentPlayer
            try {
                if (player.isInitialized) {
                    ret = player.mediaPlayer.getDuration()
                }
            } catch (ignore: Exception) {
                ignore.printStackTrace()
            }
            return ret
        }

    override val isInitialized: Boolean
        get() = this.playerCore.currentPlayer.isInitialized

    /**
     * Every state built here starts with the same action mask, state code 0, position 0 and speed
     * 1.0, and callers overwrite the state and position they need.
     */
    fun createPlaybackState(): PlaybackStateCompat.Builder {
        val state: PlaybackStateCompat.Builder = PlaybackStateCompat.Builder()
        state.setActions(2363190L)
        state.setState(0, 0L, 1.0f)
        return state
    }

    /**
     * Records the source in the queue before handing its URI to the player, so queue listeners and
     * the player agree on the current item; a null source loads Uri.EMPTY.
     */
    fun loadItem(
        info: MediaSourceInfo2?,
        autoPlay: Boolean
    ) {
        this.playerQueue.currentSource = info
        if (info == null) {
            this.playerCore.setDataSource(Uri.EMPTY, autoPlay)
        } else {
            this.playerCore.setDataSource(info.uri, autoPlay)
        }
    }

    open fun getCurrentPosition(): Long {
        return this.playerCore.currentPlayer.currentPosition
    }

    /**
     * Removes every queue item the predicate accepts and returns how many were removed. If the
     * current item is among them, it loads the queue's next source, or an empty URI when none is
     * left. For example, with position 3 and removed indexes 1 and 3, the local position ends at 1
     * and the current item is gone, so playback moves on from there.
     */
    fun removeItems(predicate: (MediaSourceInfo2, Int) -> Boolean): Int {
        var removedCurrent: Boolean = false
        var position: Int = this.playerQueue.position
        val itemFilter = { item: MediaSourceInfo2, index: Int ->
            val removed = predicate(item, index)
            if (removed) {
                // Indexes are counted over the original list and keep growing past removed items,
                // so each comparison is against the position before any removal.
                if (index <= position) {
                    position--
                }
                if (item == this.playerQueue.currentSource) {
                    removedCurrent = true
                    this.playerQueue.currentSource = null
                }
            }
            removed
        }
        val before = this.playerQueue
        Logger2.log(
            tag = before.tag,
            message = "Remove Queue"
        )
        val size1 = before.size
        val sources = before.activeSources
        // The lock is held for the whole walk so the active list is not changed under the
        // iterator.
        synchronized(sources) {
            var index = 0
            val iterator = sources.iterator()
            while (iterator.hasNext()) {
                val item = iterator.next()
                val itemIndex = index
                ++index
                if (itemFilter.invoke(item, itemIndex)) {
                    Logger2.log(
                        tag = before.tag,
                        message = "Item Removed " + item.uri
                    )
                    iterator.remove()
                    // keep the list that is not active in sync
                    val otherSources = if (sources == before.shuffleSources) {
                        before.originSources
                    } else {
                        before.shuffleSources
                    }
                    otherSources.remove(item)
                }
            }
            // The position is found again by identity of currentSource. When the current item was
            // removed, currentSource is null here and the real position is set later through
            // onUpdatePosition.
            before.position = before.activeSources.indexOf(before.currentSource)
        }
        // Listeners are notified only when at least one item was actually removed.
        if (size1 != before.size) {
            before.notifySourcesChanged()
        }
        val ret = size1 - before.size
        Logger2.log(
            tag = before.tag,
            message = "Item Removed Count " + ret
        )
        if (removedCurrent) {
            this.playerQueue.onUpdatePosition(position = position)
            // Autoplay follows whether the player was playing, so a paused player stays paused on
            // the new item.
            val source = this.playerQueue.getNextSource(true)
            if (source != null) {
                Logger2.log(tag = "PlaybackManager", message = "remove current")
                Logger2.log(
                    tag = "PlaybackManager",
                    message = ("open source = " + MediaInfoHelper.getInfo(
                        context,
                        source.uri
                    ))
                )
                loadItem(
                    info = source,
                    autoPlay = this.isPlaying
                )
            } else {
                Logger2.log(tag = "PlaybackManager", message = "Queue Removed All")
                this.loadItem(info = null, autoPlay = false)
            }
        }
        return ret
    }

    /**
     * When nextMode is false, the prepared next player is dropped so no queued track starts by
     * itself.
     */
    fun setNextAuto(
        nextMode: Boolean,
        item: (Player) -> Unit
    ) {
        this.nextAuto = nextMode
        this.nextAction = item
        this.playerCore.autoPlayEnabled = nextMode
        if (nextMode == false) {
            Logger2.logInfo("MultiMusicPlayer setNextAuto false")
            this.playerCore.clearNextPlayer()
        }
    }

    /**
     * Rebuilds the state so it keeps the controller's current state code but reports the new
     * position at speed 1.0.
     */
    override fun seekTo(ms: Long) {
        this.playerCore.seekTo(ms)
        var builder: PlaybackStateCompat.Builder = createPlaybackState()
        val current: PlaybackStateCompat = this.mediaSession.controller.playbackState
        builder.setState(current.state, ms, 1.0f)
        updatePlaybackState(newState = builder.build())
    }

    /**
     * Exceptions are logged and swallowed, so mode changes, seeks and stops still finish if
     * publishing fails.
     */
    fun updatePlaybackState(newState: PlaybackStateCompat) {
        try {
            this.mediaSession.setPlaybackState(newState)
        } catch (e: Exception) {
            e.printStackTrace()
            Logger2.log(
                tag = "PlaybackManager",
                message = "setPlaybackState Exception " + e
            )
        }
    }

    /**
     * Falls back to a fresh state and an empty Bundle when the controller or its extras are
     * missing, then publishes the mode under the repeat_mode key.
     */
    fun setRepeatMode(repeatMode: Int) {
        this.playerQueue.setRepeatMode(repeatMode = repeatMode)
        var state: PlaybackStateCompat? = this.mediaSession.controller?.playbackState
        if (state == null) {
            state = createPlaybackState().build()
        }
        var extras: Bundle? =
            this.mediaSession.controller?.playbackState?.extras
        if (extras == null) {
            extras = Bundle()
        }
        extras.putInt("repeat_mode", repeatMode)
        updatePlaybackState(
            newState =
            PlaybackStateCompat.Builder(state).setExtras(extras).build()
        )
    }

    /**
     * Works like setRepeatMode, but the value goes under the shuffle_mode key.
     */
    fun setShuffleMode(shuffleMode: Int) {
        Logger2.log(
            tag = "PlaybackManager",
            message = "setShuffleMode mode = " + shuffleMode
        )
        this.playerQueue.setShuffleMode(shuffleMode = shuffleMode)
        var state: PlaybackStateCompat? = this.mediaSession.controller?.playbackState
        if (state == null) {
            state = createPlaybackState().build()
        }
        var extras: Bundle? =
            this.mediaSession.controller?.playbackState?.extras
        if (extras == null) {
            extras = Bundle()
        }
        extras.putInt("shuffle_mode", shuffleMode)
        updatePlaybackState(
            newState =
            PlaybackStateCompat.Builder(state).setExtras(extras).build()
        )
    }

    override fun reset() {
        this.playerCore.reset()
    }

    /**
     * An uninitialized player is reloaded from the queue's current source with autoplay on; if
     * that source is null, Uri.EMPTY is loaded.
     */
    open fun play() {
        if (this.playerCore.currentPlayer.isInitialized) {
            this.playerCore.start()
            return
        }
        Logger2.log(
            tag = "PlaybackManager",
            message = "Start Play Music But The Player Is Not Initialized"
        )
        this.loadItem(info = this.playerQueue.currentSource, autoPlay = true)
    }

    open fun stop() {
        Logger2.logInfo(
            (("MultiMusicPlayer mCurrentPlayer-" + this.playerCore.currentPlayer
                .type) + " stop " + Thread.currentThread().getName())
        )
        val current = this.playerCore.currentPlayer
        // Locking on the player and clearing isInitialized first means stop and reset run on the
        // media player only once, even if stop is called twice.
        synchronized(current) {
            if (current.isInitialized) {
                current.isInitialized = false
                current.updatePlaying(false)
                current.mediaPlayer.stop()
                current.mediaPlayer.reset()
                Logger2.logInfo("Player-" + current.type + " stop")
            }
        }
        // After the core is released, audio focus is given up and state code 1 is published with
        // the position read from the current player.
        this.playerCore.release()
        audioFocus.abandon()
        var state: PlaybackStateCompat.Builder =
            createPlaybackState()
        state.setState(1, getCurrentPosition(), 1.0f)
        updatePlaybackState(newState = state.build())
    }

    override val isPlaying: Boolean
        get() = this.playerCore.isPlaying

    /**
     * Posts a SavePlaylistTask on PlayerThread, passing the prepared flag to it.
     */
    fun updateShuffle(prepared: Boolean) {
        PlayerThread.runOnThread(SavePlaylistTask(this, prepared))
    }

    /**
     * A null list becomes an empty one; the queue is replaced later on PlayerThread, not before
     * this call returns.
     */
    fun setQueue(
        list: List<MediaSourceInfo2?>?,
        position: Int,
        autoplay: Boolean
    ) {
        PlayerThread.runOnThread(
            OpenQueueTask(
                list ?: emptyList<MediaSourceInfo2>(),
                position,
                this,
                autoplay
            )
        )
    }

    /**
     * Only pauses the core; the players stay as they are.
     */
    open fun releasePlayer() {
        this.playerCore.pause()
    }
}
