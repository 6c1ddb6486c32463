/*
 * Wraps either an Ijk or a platform media engine behind the Player interface and reports its life
 * cycle through the BasePlayer callbacks. setDataSource resets the engine, attaches a file path or
 * content Uri, and starts asynchronous preparation guarded by a three-second timer; the prepared
 * listener or the timer, whichever comes first, leads to onPrepared or to a read-timeout error.
 * isInitialized gates start, pause, seek and position reads, so those calls do nothing before
 * preparation ends. Playing and source changes are observed properties that post onPlayingChange
 * and onMetaChange to the main thread. Errors with what -10000 or 100 release the engine and
 * replace it with a new one.
 */
package player

import android.content.Context
import android.media.AudioAttributes
import android.net.Uri
import android.os.Build
import android.os.PowerManager
import dev.android.player.core.exception.PlayerFileMalFormedException
import dev.android.player.core.exception.PlayerFileNotFoundException
import dev.android.player.core.exception.PlayerFileNotSupportException
import dev.android.player.core.exception.PlayerFileReadIoException
import dev.android.player.core.exception.PlayerInternalErrorException
import dev.android.player.core.exception.PlayerInternalErrorExceptionPrePared
import dev.android.player.core.exception.PlayerPrepareException
import dev.android.player.core.exception.PlayerReadTimeoutException
import dev.android.player.core.exception.PlayerSetDataSourceException
import dev.android.player.core.exception.PlayerUnknownException
import app.logging.Logger2
import app.logging.MediaInfoHelper
import app.logging.PlayerThread
import app.logging.PlayerThread.runOnMain
import java.io.File
import java.io.FileNotFoundException
import java.util.TimerTask
import kotlin.properties.Delegates
import tv.danmaku.ijk.media.player.AndroidMediaPlayer
import tv.danmaku.ijk.media.player.IMediaPlayer
import tv.danmaku.ijk.media.player.IjkMediaPlayer

class AudioPlayer(private val context: Context, val type: String) : BasePlayer(), Player,
    IMediaPlayer.OnCompletionListener, IMediaPlayer.OnErrorListener {
    /**
     * True only between a successful prepare and the next reset, release or error; setNextPlayer
     * also reads it on the other player.
     */
    @Volatile
    override var isInitialized = false

    @Volatile
    override var isPlayWhenReady = false
        private set
    @Volatile
    var isReleased = false
        private set

    override val isPlaying: Boolean
        get() = playingState

    fun updatePlaying(playing: Boolean) {
        playingState = playing
    }

    /**
     * Posts nothing when set to its current value, so pausing an already paused player sends no
     * onPlayingChange.
     */
    private var playingState by Delegates.observable(false) { _, oldValue, newValue ->
        if (oldValue != newValue) {
            Logger2.logInfo("Player-$type Playing Status Change old : $oldValue ---->>> new : $newValue")
            runOnMain { onPlayingChange(newValue) }
        }
    }
    private var sourceState: Any? by Delegates.observable<Any?>(null) { _, oldValue, newValue ->
        if (oldValue != newValue) {
            Logger2.logInfo("Player-$type Playing onMetaDataChange old : $oldValue ---->>> new : $newValue")
            runOnMain { onMetaChange(newValue) }
        }
    }
    /**
     * Holds the pending prepare timeout so reset, release, errors and the next setDataSource can
     * cancel it.
     */
    var timeoutTask: TimerTask? = null
    private var _player: IMediaPlayer = createMediaPlayer(context, type)
    override val mediaPlayer: IMediaPlayer
        get() = _player

    /**
     * start does nothing before preparation, so playingState stays false and the callback is
     * skipped; when it runs, it runs on the main thread with the current source.
     */
    fun playWithCallback(callback: ((Player, Any?) -> Unit)?) {
        start()
        if (playingState) {
            runOnMain {
                callback?.invoke(this@AudioPlayer, this@AudioPlayer.source)
            }
        }
    }

    /**
     * The flag and source are stored before the engine is touched, so onMetaChange is posted for a
     * new source even if attaching it then fails.
     */
    @Synchronized
    fun setDataSource(source: Any, playWhenReady: Boolean) {
        isPlayWhenReady = playWhenReady
        sourceState = source
        setDataSourceInternal(mediaPlayer, source)
    }

    private fun setDataSourceInternal(mediaPlayer: IMediaPlayer, source: Any?) {
        try {
            Logger2.logInfo("Player-$type setDataSource playWhenReady = $isPlayWhenReady")
            // Clears isInitialized and the playing state and cancels any pending timeout before
            // the new source is attached.
            reset()
            Logger2.logInfo("Player-$type setDataSource source = ${MediaInfoHelper.getInfo(context, source)}")
            when (source) {
                is String -> {
                    // A string is accepted only as the path of an existing file.
                    if (!File(source).exists()) {
                        throw PlayerFileNotFoundException(source)
                    }
                    mediaPlayer.dataSource = source
                }

                is Uri -> {
                    (source).let {
                        // use closes the asset descriptor once setDataSource returns; a null
                        // descriptor is reported as file not found.
                        context.contentResolver.openAssetFileDescriptor(it, "r")?.use { afd ->
                            mediaPlayer.setDataSource(afd.fileDescriptor)
                        } ?: throw PlayerFileNotFoundException(it.toString())
                    }
                }

                else -> {
                    throw PlayerSetDataSourceException("Not Support source is $source only support path or Uri")
                }
            }
            when (mediaPlayer) {
                is AndroidMediaPlayer -> {
                    mediaPlayer.internalMediaPlayer.setAudioAttributes(
                        AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_MEDIA)
                            .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC).build()
                    )
                }
                is IjkMediaPlayer -> {
                    // Preparation must not begin playback by itself, so playback starts only
                    // through start.
                    mediaPlayer.setOption(
                        IjkMediaPlayer.OPT_CATEGORY_PLAYER,
                        "start-on-prepared",
                        0
                    )
                    mediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "mediacodec", 1)
                }
            }
            mediaPlayer.setOnPreparedListener {
                // The pending timeout is cancelled first so it cannot fire after preparing
                // succeeded; the listener is cleared so this player calls back only once.
                timeoutTask?.cancel()
                mediaPlayer.setOnPreparedListener(null)
                isInitialized = true
                onPrepared.invoke(this@AudioPlayer)
                Logger2.logInfo("Player-$type setDataSource Prepared")
            }
            // Cancels any timer from an earlier call so only the newest source can time out.
            timeoutTask?.cancel()
            val task = object : TimerTask() {
                override fun run() {
                    runOnMain {
                        this@AudioPlayer.reset()
                        this@AudioPlayer.onError.invoke(
                            this@AudioPlayer,
                            source,
                            this@AudioPlayer.currentPosition,
                            PlayerReadTimeoutException()
                        )
                    }
                }
            }
            // Scheduled before prepareAsync so the three seconds cover the whole preparation; if
            // it fires first, the player is reset and a read timeout is reported on the main
            // thread.
            PlayerThread.timer.schedule(task, 3000)
            timeoutTask = task
            mediaPlayer.prepareAsync()
        } catch (e: Exception) {
            // Before reporting, a plain FileNotFoundException becomes PlayerFileNotFoundException,
            // the player's own not-found and data-source exceptions pass through, and anything
            // else is wrapped in PlayerPrepareException.
            timeoutTask?.cancel()
            e.printStackTrace()
            Logger2.logInfo("Player setDataSource Exception $e")
            runOnMain {
                onError.invoke(this@AudioPlayer, source, this@AudioPlayer.currentPosition,
                    when (e) {
                        is FileNotFoundException -> {
                            PlayerFileNotFoundException(source.toString())
                        }

                        is PlayerFileNotFoundException, is PlayerSetDataSourceException -> {
                            e
                        }

                        else -> {
                            PlayerPrepareException(e)
                        }
                    }
                )
            }
        }
    }

    override fun onCompletion(mp: IMediaPlayer?) {
        Logger2.logInfo("Player-$type onCompletion")
        onCompletion.invoke(this)
    }

    override fun onError(mp: IMediaPlayer?, what: Int, extra: Int): Boolean {
        // Both are captured before isInitialized is cleared, because currentPosition returns 0
        // once the player is no longer initialized.
        val err = isInitialized
        val position = currentPosition
        isInitialized = false
        timeoutTask?.cancel()
        val playerException = when (what) {
            -10000, 100 -> {
                if (err) PlayerInternalErrorException() else PlayerInternalErrorExceptionPrePared()
            }

            else -> {
                // Other errors are classified by extra: what 1 with extra -1004 becomes
                // PlayerFileReadIoException, while an unlisted pair such as 1 and -5 becomes
                // PlayerUnknownException carrying both codes.
                when (extra) {
                    -110 -> {
                        PlayerReadTimeoutException()
                    }

                    -1004 -> {
                        PlayerFileReadIoException()
                    }

                    -1007 -> {
                        PlayerFileMalFormedException()
                    }

                    -1010 -> {
                        PlayerFileNotSupportException()
                    }

                    else -> {
                        PlayerUnknownException(what, extra)
                    }
                }
            }
        }
        Logger2.logInfo("Player-$type onError $playerException")
        // For these two codes the engine is released and replaced by a new one of the same type,
        // with listeners set by createMediaPlayer, before the error is reported.
        if (what == -10000 || what == 100) {
            release()
            _player = createMediaPlayer(context, type)
        }
        onError.invoke(this@AudioPlayer, source, position, playerException)
        return true
    }

    @Synchronized
    fun setNextPlayer(nextPlayer: Player?) {
        // Chaining happens only up to API 30; later versions just log. A next player is linked
        // only when both are prepared and wrap different engines; otherwise a prepared player has
        // its link cleared.
        if (Build.VERSION.SDK_INT <= 30) {
            if (isInitialized && nextPlayer != null && nextPlayer.isInitialized &&
                mediaPlayer != nextPlayer.mediaPlayer
            ) {
                mediaPlayer.setNextMediaPlayer(nextPlayer.mediaPlayer)
            } else if (isInitialized) {
                mediaPlayer.setNextMediaPlayer(null)
            }
        } else {
            Logger2.logInfo("Player-$type setNextPlayer in Android 12(Pixel 6 Series) Later is Not Support")
        }
    }

    val source: Any?
        get() = sourceState

    @Synchronized
    private fun createMediaPlayer(context: Context, playerType: String): IMediaPlayer {
        // Only the exact string IJK selects the Ijk engine; any other type gets the platform
        // player.
        val mediaPlayer = if (playerType == "IJK") {
            IjkMediaPlayer()
        } else {//default is system
            AndroidMediaPlayer()
        }
        // Each new engine gets a partial wake lock and this object as its completion and error
        // listener.
        mediaPlayer.setWakeMode(context, PowerManager.PARTIAL_WAKE_LOCK)
        mediaPlayer.setOnCompletionListener(this)
        mediaPlayer.setOnErrorListener(this)
        return mediaPlayer
    }

    @Synchronized
    fun pause() {
        if (isInitialized) {
            playingState = false
            mediaPlayer!!.pause()
            Logger2.logInfo("Player-$type pause")
        }
    }

    /**
     * Returns 0 before preparation or when the engine throws.
     */
    val currentPosition: Long
        get() = try {
            if (isInitialized) {
                mediaPlayer.currentPosition
            } else {
                0L
            }
        } catch (e: Exception) {
            e.printStackTrace()
            0L
        }

    @Synchronized
    fun release() {
        // State is cleared and the timeout cancelled before the engine is released, so a late
        // timer cannot fire afterwards.
        isReleased = true
        isInitialized = false
        playingState = false
        timeoutTask?.cancel()
        mediaPlayer.release()
        Logger2.logInfo("Player-$type release")
    }

    @Synchronized
    fun start() {
        if (isInitialized) {
            // Posted on every start even when the source is unchanged, unlike changes through
            // sourceState.
            runOnMain { onMetaChange(source) }
            playingState = true
            isPlayWhenReady = true
            mediaPlayer!!.start()
            Logger2.logInfo("Player-$type start")
        }
    }

    @Synchronized
    override fun reset() {
        isInitialized = false
        playingState = false
        mediaPlayer!!.reset()
        timeoutTask?.cancel()
        // Listeners are registered again after the engine reset so this object keeps receiving
        // completion and error callbacks.
        mediaPlayer.setOnCompletionListener(this)
        mediaPlayer.setOnErrorListener(this)
        Logger2.logInfo("Player-$type reset")
    }


    @Synchronized
    override fun seekTo(whereto: Long) {
        if (isInitialized) {
            mediaPlayer.seekTo(whereto)
            Logger2.logInfo("Player-$type seekTo($whereto)")
        }
    }


    override fun toString(): String {
        return "${super.toString()}-$type"
    }

}
