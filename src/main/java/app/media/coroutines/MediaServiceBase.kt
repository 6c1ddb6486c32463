/*
 * Base media browser service that ties a media session, a play queue, a playback manager and
 * subclass-supplied loaders together, and passes player events on to overridable hooks. In
 * onCreate it points the global log sink and stats reporter at this service's hooks and loads the
 * playlist if storage may be read. It then attaches player listeners that launch coroutine tasks
 * on a per-instance main-thread scope. Notification updates run on IO, one at a time, behind a
 * single-permit semaphore. onDestroy puts the previous globals back, cancels the scope and
 * releases the session, players and receivers.
 */
package app.media.coroutines

import android.Manifest
import android.app.PendingIntent
import android.app.Service
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.os.IBinder
import android.os.ResultReceiver
import android.support.v4.media.MediaMetadataCompat
import android.support.v4.media.session.MediaSessionCompat
import android.util.Log
import android.view.KeyEvent
import androidx.core.content.ContextCompat
import androidx.media.MediaBrowserServiceCompat
import app.logging.Logger2
import app.logging.MediaInfoHelper
import app.logging.StatsLogger
import app.logging.StatsReporter
import app.playback2.PlaybackManager
import loader.MediaSourceLoader
import media.BrowseTree
import notification.MediaSourceProvider
import media.source.MediaSourceInfo2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Semaphore
import kotlinx.coroutines.withContext
import player.Player
import queue.PlayerQueueManager

abstract class MediaServiceBase : MediaBrowserServiceCompat() {

    abstract fun getContentIntent(): PendingIntent?
    open fun onPlaylistChanged(playlist: List<MediaSourceInfo2>?) {}
    open fun onPlayerReady() {}
    open fun onPositionChanged(position: Int, timeout: Int) {}
    open fun onPlaybackCompleted() {}
    open fun onPlayerError(player: Player, source: Any?, error: Throwable) {}
    open fun shouldHandlePlayerError(player: Player?, error: Throwable?, timeout: Boolean): Boolean { return true }
    open fun onMetadataChanged(meta: MediaMetadataCompat?, uri: Uri) {}
    open fun onSessionChanged(prev: Boolean, flags: Int, session: MediaSessionCompat) {}
    open fun onLogMessage(message: String?) {}
    open fun onCustomEvent(context: Context, category: String?, event: String?, extra: Map<String, Any>?) {}

    abstract fun createMediaSource(): MediaSourceLoader<*>
    abstract fun createBrowseTree(): BrowseTree
    abstract fun createNotificationData(): MediaSourceProvider

    /**
     * The holder is invoked once per service instance on first access, so each service gets its
     * own main-dispatcher scope with a supervisor job. A failing task does not cancel its
     * siblings, and onDestroy cancels them all.
     */
    val scope by lazy(ServiceScopeHolder)
    val session by lazy {
        MediaSessionCompat(this@MediaServiceBase, packageName) }
    @Suppress("UNCHECKED_CAST")
    val playlist by lazy { PlayerQueueManager<MediaSourceInfo2>(
        this@MediaServiceBase).apply {
        // First access to playlist also creates mediaSource through createMediaSource. The cast is
        // unchecked, so the loader's item type is not verified here.
        store = mediaSource as MediaSourceLoader<MediaSourceInfo2> }
    }
    /**
     * Creating the player forces session and playlist, and through playlist mediaSource, to be
     * created first.
     */
    val player by lazy {
        PlaybackManager(this@MediaServiceBase, session, playlist) }
    val mediaSource: MediaSourceLoader<*> by lazy { createMediaSource() }
    val browseTree: BrowseTree by lazy { createBrowseTree() }
    val notificationData: MediaSourceProvider by lazy { createNotificationData() }

    /**
     * The handler is bound while the base constructor runs, before any subclass state exists.
     * Commands routed through SessionCallback reach onCommand, which ignores them.
     */
    @Suppress("LeakingThis")
    private val commandHandler: (String, Bundle, ResultReceiver) -> Unit = this::onCommand

    // Custom session commands are not handled here.
    private fun onCommand(command: String, extras: Bundle, response: ResultReceiver?) {
    }

    /**
     * Each of these three helpers switches dispatcher and runs its task object by invoking it. The
     * caller resumes only when the task returns.
     */
    suspend fun onMetadataChange(meta: MediaMetadataCompat, uri: Uri) = withContext(Dispatchers.Main) {
        MetadataChangeCoroutine(meta, this@MediaServiceBase, uri)()
    }

    suspend fun prepareUri(uri: Uri) = withContext(Dispatchers.IO) {
        UpdateMetadataCoroutine(this@MediaServiceBase, uri)()
    }

    suspend fun loadUri(uri: Uri) = withContext(Dispatchers.IO) {
        LoadUriTask(this@MediaServiceBase, uri)()
    }

    // Puts back the log sink and stats reporter that were set before onCreate.
    private var restoreGlobals: (() -> Unit)? = null

    override fun onCreate() {
        super.onCreate()
        // The current sink and reporter are captured before being replaced so that onDestroy can
        // put them back.
        val prev = Logger2.sink
        val prevStats = StatsLogger.logger
        restoreGlobals = {
            Logger2.sink = prev
            StatsLogger.logger = prevStats
        }
        Logger2.sink = this::onLogMessage
        StatsLogger.logger = object : StatsReporter {
            override fun report(category: String?, event: String?, extra: Map<String, Any>?) {
                onCustomEvent(this@MediaServiceBase, category, event, extra)
            }
        }

        Logger2.log(TAG, "MediaMusicService onCreate")

        // The session activity is set only when the subclass returns a non-null intent.
        getContentIntent()?.let { session.setSessionActivity(it) }

        // The load is posted to the main dispatcher and then moved to IO. When onCreate runs on
        // the main thread, it starts only after onCreate returns and the listeners below are
        // attached.
        reloadPlayList()

        player.setPreparedListener { onPlayerReady() }
        player.setPlayingListener { it ->
            Log.d(TAG, "onPlaying")
            scope.launch { OnCreateNotifyCoroutine(this@MediaServiceBase, it)() }
        }
        player.onPlayListChanged = { playlist ->
            onPlaylistChanged(playlist)
        }
        // Only a non-empty Uri source starts the error task. Any other source is only logged.
        player.setErrorListener { p, uri, t, st ->
            Log.d(TAG, "onError ${MediaInfoHelper.getInfo(this@MediaServiceBase, uri)}")
            if (uri is Uri && uri != Uri.EMPTY) {
                scope.launch {
                    OnErrorCoroutine(this@MediaServiceBase, uri, p, st)()
                }
            }
        }
        player.setCompletionListener {
            onPlaybackCompleted()
        }
        player.onPlayModeChanged = { i1, i2 -> onPositionChanged(i1, i2) }
        // Whether an error is handled is decided by shouldHandlePlayerError, which returns true
        // unless overridden.
        player.onError2 = this::shouldHandlePlayerError
        player.setMetaChangeListener {
            Log.d(TAG, "onMetaDataChange ${MediaInfoHelper.getInfo(this@MediaServiceBase, it)}")
            if (it is Uri) {
                scope.launch { OnCreateUriCoroutine(this@MediaServiceBase, it)() }
            }
        }
        // Both receivers ask isNotificationEnabled, which is false unless a subclass overrides it.
        player.callReceiver?.enabledCheck = this::isNotificationEnabled
        player.mediaButtonReceiver.enabledCheck = this::isNotificationEnabled
        session.setCallback(SessionCallback(player, commandHandler))
        session.isActive = true
        // Browser clients connect through this token, so a null token stops creation with an
        // exception.
        sessionToken = session.getSessionToken() ?: throw IllegalArgumentException("Session token may not be null")
    }

    /**
     * Reads the current item's metadata again (after its tags or favourite state changed),
     * republishes it and redraws the notification.
     */
    fun refreshMetadata() {
        // With no current source there is nothing to refresh and no task is launched.
        val source = playlist.currentSource ?: return
        scope.launch { InvalidUriCoroutine(this@MediaServiceBase, source)() }
    }

    fun refreshNotification() {
        scope.launch { ShowNotificationCoroutine(this@MediaServiceBase, false)() }
    }

    /** Redraws the notification for the session's current state. */
    fun update() = refreshNotification()

    /**
     * Dismissal runs on IO inside the service scope, so it is dropped if the scope is cancelled
     * first.
     */
    fun dismissNotification(force: Boolean) {
        scope.launch {
            withContext(Dispatchers.IO) {
                DismissNotifyCoroutine(this@MediaServiceBase, force)()
            }
        }
    }

    fun isPlaying2(): Boolean { return player.isPlaying }

    // Serializes notification updates.
    val mutex = Semaphore(1)
    /**
     * The permit is released in finally even when the helper throws. Exceptions are printed, not
     * rethrown, so callers always complete normally. If two calls overlap, the second suspends at
     * acquire until the first releases.
     */
    suspend fun updateNotification(force: Boolean = false) =  withContext(Dispatchers.IO) {
        mutex.acquire()
        try {
            Logger2.log(TAG, "MediaMusicService updateNotification")
            NotificationHelper.update(this@MediaServiceBase, isPlaying2(), force, session, notificationData)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        finally {
            mutex.release()
        }
    }

    val lock = Semaphore(1)

    open fun isNotificationEnabled() : Boolean {
        return false
    }

    /**
     * Without READ_EXTERNAL_STORAGE granted nothing is loaded, and nothing here tries again later.
     */
    fun  reloadPlayList() {
        if (ContextCompat.checkSelfPermission(this@MediaServiceBase,
                Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            scope.launch {
                withContext(Dispatchers.IO) {
                    LoadPlayListCoroutine(this@MediaServiceBase)()
                }
            }
        }

    }

    override fun onBind(intent: Intent?): IBinder? {
        Logger2.log(TAG, "onBind Intent Action = ${intent?.action}")
        return super.onBind(intent)
    }


    /**
     * A null intent returns at once. A media button intent carrying a key event is forwarded to
     * the session controller. Every path returns START_NOT_STICKY, so the system does not recreate
     * the service after killing it.
     */
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        Logger2.log(TAG, "onStartCommand Intent Action = ${intent?.action}")
        if (intent == null) {
            return Service.START_NOT_STICKY
        }
        session.run {
            if (Intent.ACTION_MEDIA_BUTTON == intent.action) {
                if (intent.hasExtra(Intent.EXTRA_KEY_EVENT)) {
                    controller.dispatchMediaButtonEvent(intent.getParcelableExtra<KeyEvent>(Intent.EXTRA_KEY_EVENT))
                }
            }
        }
        return Service.START_NOT_STICKY
    }

    override fun onUnbind(intent: Intent?): Boolean {
        Logger2.log(TAG, "onUnbind Intent Action = ${intent?.action}")
        return super.onUnbind(intent)
    }
    override fun onDestroy() {
        super.onDestroy()

        Logger2.log(TAG, "onDestroy")
        // Globals are restored first and the restorer is cleared, so a second call cannot apply it
        // again.
        restoreGlobals?.invoke()
        restoreGlobals = null
        // Cancelling the scope first stops pending tasks from touching the session and players
        // released below.
        scope.cancel()
        session.isActive = false
        session.release()
        // The current and any next player are released before the core is reset.
        player.playerCore.let {
            Logger2.logInfo("MultiMusicPlayer release ${Thread.currentThread().name}")
            it.currentPlayer.release()
            it.nextPlayer?.release()
            it.reset()
        }
        player.updateShuffle(true)
        // This removes the pending delayed stop so it cannot run after the service is gone.
        player.handler.removeCallbacks(player.delayedStopTask)

        val cr = player.callReceiver
        // The call receiver may be null, so it and the media button receiver are each unregistered
        // only while registered.
        if (cr?.isRegistered == true) {
            cr.unregister()
        }

        val se = player.mediaButtonReceiver
        if (se.isRegistered) {
            se.unregister()
        }
    }

    companion object {

        private const val TAG = "MediaMusicService"

        private const val flags: Int = 0
    }
}
