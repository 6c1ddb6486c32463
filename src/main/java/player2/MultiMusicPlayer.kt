/*
 * Presents one Player built over a current AudioPlayer and an optional prepared next AudioPlayer,
 * so a following track can start as soon as the current one completes. setDataSource picks "IJK"
 * or "Default" by file extension, wires listeners onto the current player and starts preparing.
 * setNextDataSourceImpl prepares a second player and links it to the current one once it is ready.
 * On completion a ready next player can be promoted to current, and failures on the Default player
 * are retried on IJK. Most lifecycle steps post a StatsTask to PlayerThread, and promotion and
 * setDataSource both synchronize on this instance.
 */
package player2

import android.content.Context
import app.logging.Logger2
import app.logging.MediaInfoHelper
import app.logging.PlayerThread
import app.logging.StatsTask
import app.logging.StopDispatcher
import dev.android.player.commons.StatisticsMap
import dev.android.player.core.exception.PlayerFileNotFoundException
import player.AudioPlayer
import player.BasePlayer
import player.Player
import tv.danmaku.ijk.media.player.IMediaPlayer

class MultiMusicPlayer(private val context: Context) : BasePlayer(), Player {
    /**
     * Starts as a Default player and is replaced in setDataSourceImpl when it is released or of
     * the wrong type, in the prepare fallback, and when the next player is promoted on completion.
     */
    var currentPlayer = createPlayer("Default")
        private set
    /**
     * Set by setNextDataSourceImpl; cleared by clearNextPlayer and by the next player's prepare
     * failure.
     */
    var nextPlayer: AudioPlayer? = null
        private set

    /**
     * getPlayerType sends only these exact extensions to IJK, so "ape" maps to IJK and "mp3" maps
     * to Default.
     */
    val supportedExtensions = arrayListOf("ape", "mp2", "ac3", "wma")

    /**
     * Only errors from the current player reach onError; errors from any other player, such as a
     * next player that has not taken over, are only logged.
     */
    private fun dispatchOnPlayerError(player: Player, source: Any?, position: Long, e: Throwable) {
        if (player == currentPlayer) {
            onError.invoke(player, source, position, e)
        } else {
            Logger2.logInfo("MultiMusicPlayer dispatchOnPlayerOnError NextError $e ${MediaInfoHelper.getInfo(context, source)}")
        }
    }

    /**
     * A Play_Start stat is posted only when playback turns on, but every change is forwarded. The
     * listener is attached in setDataSourceImpl and again to a promoted next player.
     */
    private val onPlayingChanged = { playing: Boolean ->
        if (playing) {
            PlayerThread.runOnThread(StatsTask("Play_Start", statsParams(this, currentSource)))
        }
        onPlayingChange.invoke(playing)
    }

    /**
     * A MultiMusicPlayer reports its inner current player's type, and a null player reports
     * "Unspecified". Size buckets use strict comparisons: 3,000,000 bytes is above 1,048,576 and
     * at most 5,242,880, so it gets "1M~5M", and exactly 512,000 (500*1024) falls to "100K~500K".
     * A size of -1 gets its own error label, while 0 or any other negative value gives "0".
     */
    fun statsParams(player: Player?, source: Any?, e: Throwable? = null): StatisticsMap {
        val type = when (player) {
            is AudioPlayer -> player.type
            is MultiMusicPlayer -> player.currentPlayer.type
            else -> "Unspecified"
        }
        val ext = MediaInfoHelper.getExtension(context, source)
        val size = MediaInfoHelper.getInfo(context, source).size
        val fileSize = when {
            size == -1L -> "错误"
            size > 10L * 1024 * 1024 -> "大于10M"
            size > 5L * 1024 * 1024 -> "5M~10M"
            size > 1 * 1024 * 1024 -> "1M~5M"
            size > 500 * 1024 -> "500K~1M"
            size > 100 * 1024 -> "100K~500K"
            size > 50 * 1024 -> "50K~100K"
            size > 0 -> "1K~50K"
            else -> "0"
        }

        return StatisticsMap()
                .addParams("Type", type)
                .addParams("Ext", ext)
                .addParams("FileSize", fileSize)
    }

    val onPlayCompletion: (Player) -> Unit = { player ->
        val s = this.currentSource
        Logger2.logInfo("MultiMusicPlayer mCurrentPlayer-${currentPlayer.type} onCompletion ${MediaInfoHelper.getInfo(context, s)}")
        PlayerThread.runOnThread(StatsTask("Play_Success", statsParams(player, s)))
        synchronized(this) {
            Logger2.logInfo("MultiMusicPlayer dispatchOnPlayerOnCompletion player == mCurrentPlayer :${player == currentPlayer}")
            if (autoPlayEnabled) {
                // Promotion needs autoplay, a completion from the current player and a next player
                // that is already initialized; otherwise the current player stays in place.
                if (player == currentPlayer) {
                    if (nextPlayer?.isInitialized == true) {
                        Logger2.logInfo("MultiMusicPlayer mCurrentPlayer-${currentPlayer.type} release")
                        currentPlayer.release()
                        // Promote the already prepared next player to the current one
                        nextPlayer?.run {
                            currentPlayer = this
                            // The promoted player already has onCompletion and its error listener
                            // from setNextDataSourceImpl, but the playing and meta listeners are
                            // attached only here.
                            currentPlayer.onPlayingChange = onPlayingChanged
                            currentPlayer.onMetaChange = this@MultiMusicPlayer.onMetaChange
                            Logger2.logInfo("MultiMusicPlayer Completion Next Start ${MediaInfoHelper.getInfo(context, source)}")
                            this.playWithCallback(AutoStartNextListener(this@MultiMusicPlayer))
                        }
                    }
                }
            } else {
                // With autoplay off, playback stops once: the player pauses, rewinds to 0 and
                // turns autoplay back on, so the following completion advances again.
                Logger2.logInfo("MultiMusicPlayer dispatchOnPlayerOnCompletion Next Not Auto Play")
                currentPlayer.pause()
                currentPlayer.seekTo(0)
                autoPlayEnabled = true
                StopDispatcher.instance.notifyStop(4)
            }
            // Runs in both branches after any promotion, so listeners already see the new
            // currentPlayer.
            onCompletion.invoke(player)
        }
    }

    /**
     * Public and set from outside; onPlayCompletion switches it back to true after honoring a
     * false value once.
     */
    var autoPlayEnabled = true

    /**
     * Playback errors on a "Default" player with a source are retried on IJK at the failed
     * position, keeping the current play state. All other errors go to dispatchOnPlayerError.
     * A prepared next player that has not taken over is not the current one: its errors are
     * only logged there.
     */
    private val onPlayError: (Player, Any?, Long, Throwable) -> Unit = { player, source, position, e ->
        PlayerThread.runOnThread(StatsTask("Play_Failed", statsParams(player, source)))
        if (player is AudioPlayer) {
            if (player.type == "Default" && source != null && player == currentPlayer) {
                // The play state is read before setDataSourceImpl replaces this player, so a
                // paused track stays paused on IJK. The failed position is later passed to seekTo
                // in the prepared listener.
                val isPlaying = player.isPlaying
                Logger2.logInfo("MultiMusicPlayer IsPlaying ${player.isPlaying} Position = $position Error $e ${MediaInfoHelper.getInfo(context, source)}")
                setDataSourceImpl(source, isPlaying, "IJK", position)
            } else {
                dispatchOnPlayerError(player, source, position, e)
            }
        } else {
            dispatchOnPlayerError(player, source, position, e)
        }
    }

    override val isPlayWhenReady: Boolean
        get() {
            return currentPlayer.isPlayWhenReady
        }

    override val mediaPlayer: IMediaPlayer?
        get() = currentPlayer.mediaPlayer

    val audioSessionId: Int
        get() {
            // Returns 0 while the current player is not initialized; setNextDataSourceImpl copies
            // this value onto the next player.
            val sessionId = if (currentPlayer.isInitialized) currentPlayer.mediaPlayer.audioSessionId else 0
            Logger2.logInfo("Player-${currentPlayer.type} getAudioSessionId = $sessionId")
            return sessionId
        }

    override val isInitialized: Boolean
        get() = currentPlayer.isInitialized

    /**
     * Follows currentPlayer, so it changes to the next track's source as soon as a promotion
     * happens.
     */
    private val currentSource: Any?
        get() = currentPlayer.source

    /**
     * The current player is unlinked before the next one is dropped. If that unlinking throws, the
     * exception is logged and swallowed and nextPlayer is left as it was.
     */
    fun clearNextPlayer() {
        try {
            currentPlayer.setNextPlayer(null)
            // A next player that was not promoted to the current one is freed, so a replaced one
            // can neither leak nor report a late prepare or error.
            nextPlayer?.takeIf { it != currentPlayer }?.release()
            nextPlayer = null
            Logger2.logInfo("MultiMusicPlayer mCurrentPlayer-${currentPlayer.type} setNextPlayer null")
        } catch (e: Exception) {
            e.printStackTrace()
            Logger2.logInfo("MultiMusicPlayer mCurrentPlayer-${currentPlayer.type} setNextPlayer Exception $e")
        }
    }

    fun pause() {
        Logger2.logInfo("MultiMusicPlayer mCurrentPlayer-${currentPlayer.type} pause ${Thread.currentThread().name}")
        currentPlayer.pause()
    }

    /**
     * Shares the monitor used by the completion block, so a new source and a promotion can't
     * interleave; the type comes from the extension and playback starts from position 0.
     */
    @Synchronized
    fun setDataSource(source: Any, playWhenReady: Boolean) {
        Logger2.logInfo("MultiMusicPlayer setDataSource ${MediaInfoHelper.getInfo(context, source)} playWhenReady $playWhenReady Thread ${Thread.currentThread().name}")
        PlayerThread.runOnThread(StatsTask("Start", statsParams(null, source)))
        setDataSourceImpl(source, playWhenReady, getPlayerType(source), 0)
    }

    /**
     * The current player is reused only when it is unreleased and already of playType. Any next
     * player is cleared first, so a successor lined up for the previous track can't be promoted
     * after this one.
     */
    fun setDataSourceImpl(source: Any, playWhenReady: Boolean, playType: String = "Default", seekPosition: Long = 0) {
        Logger2.logInfo("MultiMusicPlayer setDataSourceImpl ${Thread.currentThread().name}")
        if (currentPlayer.isReleased || currentPlayer.type != playType) {
            currentPlayer.release()
            currentPlayer = createPlayer(playType)
        }
        clearNextPlayer()
        // Captured so that the prepare error listener checks the type of the player that was
        // preparing, even after currentPlayer has been reassigned.
        val preparingPlayer = currentPlayer
        // This listener covers only the prepare phase; the prepared listener swaps it for
        // onPlayError, so playback errors follow the playback retry rules.
        currentPlayer.setErrorListener { player, errorSource, position, e ->
            Logger2.logInfo("MultiMusicPlayer mCurrentPlayer-${currentPlayer.type} Error $e ${MediaInfoHelper.getInfo(context, errorSource)}")
            PlayerThread.runOnThread(StatsTask("Prepare_Failed", statsParams(player, errorSource)))
            // Missing files, and failures on a non-Default player, are reported. Any other prepare
            // failure on Default restarts the source on IJK through IjkRetryTask.
            if (e is PlayerFileNotFoundException || preparingPlayer.type != "Default") {
                dispatchOnPlayerError(player, errorSource, position, e)
            } else {
                // The default player can't handle this file, retry with the IJK player
                Logger2.logInfo("MultiMusicPlayer mNextPlayer-${preparingPlayer.type} File Not Support retry")
                currentPlayer.release()
                currentPlayer = createPlayer("IJK")
                PlayerThread.runOnThread(IjkRetryTask(this, source, playWhenReady))
            }
        }

        // All listeners are attached before setDataSource below, so no callback from this prepare
        // can arrive unhandled.
        currentPlayer.onCompletion = onPlayCompletion

        currentPlayer.onPlayingChange = onPlayingChanged

        currentPlayer.onMetaChange = onMetaChange

        // Order matters here: stats, then onPrepared, then the error-listener swap, then the seek,
        // then the start, so playback begins at the retry position. A retry at position 42000
        // seeks there first, while a position of 0 skips the seek.
        currentPlayer.setPreparedListener { player ->
            PlayerThread.runOnThread(StatsTask("Prepare_Success", statsParams(player, source)))
            Logger2.logInfo("MultiMusicPlayer mCurrentPlayer-${currentPlayer.type} onPrepared ${MediaInfoHelper.getInfo(context, source)}")
            onPrepared.invoke(player)
            preparingPlayer.setErrorListener(onPlayError)
            if (seekPosition > 0) {
                Logger2.logInfo("MultiMusicPlayer SeekTo $seekPosition")
                player.seekTo(seekPosition)
            }
            // Only starts when the player was prepared to play when ready; otherwise it stays
            // prepared and idle.
            if (player is AudioPlayer && player.isPlayWhenReady) {
                player.playWithCallback(AutoStartListener(this@MultiMusicPlayer))
            }
        }
        PlayerThread.runOnThread(StatsTask("Prepare_Start", statsParams(currentPlayer, source)))
        currentPlayer.setDataSource(source, playWhenReady)
    }

    /**
     * Only the current player is reset; a prepared next player is left untouched.
     */
    override fun reset() {
        Logger2.logInfo("MultiMusicPlayer mCurrentPlayer-${currentPlayer.type} reset ${Thread.currentThread().name}")
        currentPlayer.reset()
    }

    /**
     * Always builds a new player of the given type rather than reusing one, after dropping any
     * earlier next player.
     */
    fun setNextDataSourceImpl(source: Any, playType: String) {
        Logger2.logInfo("MultiMusicPlayer setNextDataSourceImpl ${Thread.currentThread().name}")

        clearNextPlayer()

        Logger2.logInfo("MultiMusicPlayer mNextPlayer onCreate New type = $playType")
        val next = createPlayer(playType)
        nextPlayer = next

        next.setPreparedListener { player ->
            PlayerThread.runOnThread(StatsTask("Prepare_Success_Next", statsParams(player, source)))
            Logger2.logInfo("MultiMusicPlayer mNextPlayer-${next.type} onPrepared ${MediaInfoHelper.getInfo(context, source)}")
            // nextPlayer is read when the callback fires, so if it has been cleared in the
            // meantime the current player is unlinked instead of being linked to a dropped player.
            val localPlayer = nextPlayer
            try {
                if (localPlayer == null) {
                    currentPlayer.setNextPlayer(null)
                } else {
                    currentPlayer.setNextPlayer(localPlayer)
                }
            } catch (e: Exception) {
                e.printStackTrace()
                // The player is released only if it is still the registered next one, so a newer
                // next player is never freed by a late callback.
                if (localPlayer == nextPlayer) {
                    nextPlayer?.release()
                    nextPlayer = null
                }
                Logger2.logInfo("MultiMusicPlayer mCurrentPlayer-${currentPlayer.type} setNextPlayer Exception $e")
            }
            // After this swap, errors on the next player go through onPlayError, and until
            // promotion they are only logged there.
            next.setErrorListener(onPlayError)
            Logger2.logInfo("MultiMusicPlayer mCurrentPlayer-${next.type} setNextMediaPlayer")
        }

        // A prepare failure always drops the next player. A missing file, or a failure on a
        // non-Default player, goes to dispatchOnPlayerError, which forwards only errors from the
        // current player. Other failures on Default queue IjkRetryTask with next = true.
        next.setErrorListener { p, _source, position, e ->
            PlayerThread.runOnThread(StatsTask("Prepare_Failed_Next", statsParams(p, _source)))
            Logger2.logInfo("MultiMusicPlayer mNextPlayer-${next.type} Error $e  ${MediaInfoHelper.getInfo(context, _source)}")
            nextPlayer?.release()
            nextPlayer = null
            if (e is PlayerFileNotFoundException) {
                dispatchOnPlayerError(p, _source, position, e)
            } else {
                if (p is AudioPlayer && p.type == "Default") {
                    Logger2.logInfo("MultiMusicPlayer mNextPlayer-${next.type} File Not Support retry")
                    PlayerThread.runOnThread(IjkRetryTask(this, source, next = true))
                } else {
                    dispatchOnPlayerError(p, _source, position, e)
                }
            }
        }

        // The next player gets the current player's audio session id, which is 0 while the current
        // one is not initialized. A failure here is logged and setup goes on.
        val sessionId = audioSessionId

        try {
            next.mediaPlayer.audioSessionId = sessionId
            Logger2.logInfo("Player-${next.type} setAudioSessionId = $sessionId")
        } catch (e: Exception) {
            e.printStackTrace()
            Logger2.logInfo("Player-${next.type} setAudioSessionId = $sessionId Exception $e")
        }

        // Giving the next player the same completion handler lets a promoted player promote its
        // own successor in turn.
        next.onCompletion = onPlayCompletion
        PlayerThread.runOnThread(StatsTask("Prepare_Start_Next", statsParams(nextPlayer, source)))
        // Prepared with playWhenReady false; it starts only when onPlayCompletion promotes it and
        // calls playWithCallback.
        nextPlayer?.setDataSource(source, false)
    }

    override val isPlaying: Boolean
        get() {
            return currentPlayer.isPlaying
        }

    override fun seekTo(position: Long) {
        Logger2.logInfo("MultiMusicPlayer mCurrentPlayer-${currentPlayer.type}" + " seekTo($position) ${Thread.currentThread().name}")
        currentPlayer.seekTo(position)
    }

    /**
     * Locks on the captured player instance and skips the call until that player is initialized,
     * so a player replaced meanwhile is the one that gets changed.
     */
    fun setVolume2(volume: Float) {
        val player = currentPlayer
        synchronized(player) {
            if (player.isInitialized) {
                player.mediaPlayer.setVolume(volume, volume)
                Logger2.logInfo("Player-${player.type} setVolume($volume)")
            }
        }
    }

    /**
     * Frees the current player and any prepared next player; the next setDataSource creates a
     * fresh current player.
     */
    fun release() {
        Logger2.logInfo("MultiMusicPlayer mCurrentPlayer-${currentPlayer.type} release ${Thread.currentThread().name}")
        nextPlayer?.release()
        clearNextPlayer()
        currentPlayer.release()
    }

    fun start() {
        Logger2.logInfo("MultiMusicPlayer mCurrentPlayer-${currentPlayer.type}" + " start ${Thread.currentThread().name}")
        currentPlayer.start()
    }

    /**
     * The extension from MediaInfoHelper is matched against supportedExtensions; anything else,
     * including an extension that can't be read, falls back to Default.
     */
    fun getPlayerType(source: Any?): String {
        val ext = MediaInfoHelper.getExtension(context, source)
        return if (supportedExtensions.contains(ext)) "IJK" else "Default"
    }

    /**
     * Every call builds a new AudioPlayer of the given type; the caller is responsible for
     * releasing the player it replaces.
     */
    private fun createPlayer(type: String): AudioPlayer {
        return AudioPlayer(context, type)
    }
}
