/*
 * Exercises PlaybackManager against Robolectric's ShadowMediaPlayer, using small real files in the
 * app's files dir as tracks. Work happens on both the main looper and PlayerThread's looper.
 * settle() idles both in turn until a condition holds, and each case then asserts the state it
 * waited for. The media info provider reports every open as a 180,000 ms song unless the failures
 * counter is still positive, so a case can script how many consecutive opens fail.
 * playTheFirstUntilTheNextIsPrepared advances the main clock until the manager's playerCore holds
 * an initialized next player, the starting point of the hand-over and error cases.
 */
package app.playback2

import android.net.Uri
import android.os.Looper
import android.support.v4.media.session.MediaSessionCompat
import android.support.v4.media.session.PlaybackStateCompat
import player.AudioPlayer
import app.logging.PlayerThread
import media.source.MediaSourceInfo2
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowMediaPlayer
import java.util.concurrent.TimeUnit
import queue.PlayerQueueManager
import java.io.File

@RunWith(RobolectricTestRunner::class)
class PlaybackManagerTest {
    /**
     * A minimal queue item. The id is the 1-based index assigned by tracks(), and the URI points
     * at a file that exists on disk.
     */
    private data class Track(val n: Long, val file: File) : MediaSourceInfo2 {
        override fun getId() = n
        override fun getUri(): Uri = Uri.fromFile(file)
    }

    private val app get() = RuntimeEnvironment.getApplication()
    private lateinit var session: MediaSessionCompat
    private lateinit var manager: PlaybackManager
    /** How many of the next sources the players fail to open. */
    private var failures = 0

    @Before
    fun setUp() {
        // Every file opens as a 3-minute song, but the next `failures` opens fail.
        ShadowMediaPlayer.setMediaInfoProvider {
            // failures-- compares the old value and then decrements it. With failures = 2, the
            // first two opens get null (a failure) and the third gets the song. Below zero it
            // keeps counting down, but every open succeeds.
            if (failures-- > 0) null else ShadowMediaPlayer.MediaInfo(180_000, 0)
        }
        session = MediaSessionCompat(app, "test")
        manager = PlaybackManager(app, session, PlayerQueueManager(app))
    }

    @After
    fun tearDown() {
        session.release()
    }

    /**
     * Each file holds 16 zero bytes. Its duration comes from the shadow's provider, not from the
     * bytes.
     */
    private fun tracks(vararg names: String) = names.mapIndexed { i, name ->
        Track(i + 1L, File(app.filesDir, "$name.mp3").apply { writeBytes(ByteArray(16)) })
    }

    /**
     * Runs at most 3000 rounds with a 10 ms sleep each, roughly 30 s, then returns without
     * failing. A timeout therefore shows up as a failed assertion in the caller.
     */
    private fun settle(until: () -> Boolean) {
        repeat(3000) {
            shadowOf(Looper.getMainLooper()).idle()
            // The player thread's looper is idled as well, since the manager's work is split
            // between it and the main thread.
            shadowOf(PlayerThread.thread.looper).idle()
            if (until()) return
            Thread.sleep(10)
        }
    }

    @Test
    fun playsTheTappedSongThenSkipsAndPauses() {
        val list = tracks("a", "b", "c")
        // Playback starts at index 1, song b. The assertions below confirm it is playing.
        manager.setQueue(list, 1, true)
        // the session's state follows on the main thread
        settle { manager.isPlaying && session.controller.playbackState.state == PlaybackStateCompat.STATE_PLAYING }
        assertTrue(manager.isPlaying)
        assertEquals(list[1], manager.playerQueue.currentSource)
        assertEquals(PlaybackStateCompat.STATE_PLAYING, session.controller.playbackState.state)

        // Moves from b at position 1 to c at position 2.
        manager.next()
        settle { manager.playerQueue.currentSource == list[2] && manager.isPlaying }
        assertEquals(2, manager.playerQueue.position)
        assertTrue(manager.isPlaying)

        // Releasing the player leaves the session in STATE_PAUSED, not a stopped state.
        manager.releasePlayer()
        settle { !manager.isPlaying && session.controller.playbackState.state == PlaybackStateCompat.STATE_PAUSED }
        assertEquals(PlaybackStateCompat.STATE_PAUSED, session.controller.playbackState.state)
    }

    /** Plays the list's first song until the second one is prepared in a player of its own (500 ms after the start). */
    private fun playTheFirstUntilTheNextIsPrepared(list: List<Track>): AudioPlayer {
        manager.setQueue(list, 0, true)
        // Each round also advances the main clock by 100 ms, so the 500 ms point is reached after
        // about five rounds.
        settle { ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS); manager.playerCore.nextPlayer?.isInitialized == true }
        // settle gives up silently, so a next player that never appears surfaces here as a
        // NullPointerException.
        return manager.playerCore.nextPlayer!!
    }

    @Test
    fun aSkipFreesTheNextPlayerThatWasPreparedForTheSongAfter() {
        val list = tracks("a", "b", "c")
        val prepared = playTheFirstUntilTheNextIsPrepared(list)

        // The skip happens while b's player is prepared but not yet current. The case expects that
        // player to be released while playback continues on b.
        manager.next()
        settle { manager.playerQueue.currentSource == list[1] && manager.isPlaying && prepared.isReleased }
        assertTrue(prepared.isReleased)
        assertTrue(manager.isPlaying)
    }

    @Test
    fun aFinishedSongHandsOnToThePreparedNextOneWhichPlaysOn() {
        val prepared = playTheFirstUntilTheNextIsPrepared(tracks("a", "b", "c"))
        val first = manager.playerCore.currentPlayer

        // onCompletion is invoked on PlayerThread, as if the first player had just finished song
        // a.
        PlayerThread.handler.post { first.onCompletion(first.mediaPlayer) }
        // The hand-over makes the prepared player current, moves the queue to position 1 and
        // releases the old player.
        settle { manager.playerCore.currentPlayer == prepared && manager.playerQueue.position == 1 }
        assertEquals(prepared, manager.playerCore.currentPlayer)
        assertTrue(first.isReleased)
        // The promoted player is not freed when the next-player slot is cleared for song c.
        assertFalse(prepared.isReleased)
        assertTrue(manager.isPlaying)
    }

    @Test
    fun anErrorOfThePreparedNextPlayerLeavesTheCurrentSongPlaying() {
        val prepared = playTheFirstUntilTheNextIsPrepared(tracks("a", "b", "c"))
        val first = manager.playerCore.currentPlayer

        var reported = false
        // reported is set only after onError returns, so settle waits for the call itself to
        // finish rather than for a state change.
        PlayerThread.handler.post { prepared.onError(prepared.mediaPlayer, 1, 0); reported = true }
        settle { reported }
        // The next player's failure must neither skip nor stop song a: the current player and
        // position 0 stay the same.
        assertEquals(first, manager.playerCore.currentPlayer)
        assertEquals(0, manager.playerQueue.position)
        assertTrue(manager.isPlaying)
    }

    @Test
    fun aSourceNoPlayerCanOpenIsRetriedOnTheOtherPlayerThenSkipped() {
        val list = tracks("good1", "bad", "good2")
        // The default player and then the IJK one fail on "bad".
        failures = 2
        val errors = mutableListOf<String>()
        // Each error records its player's type, so the list shows which players' failures reached
        // the listener.
        manager.setErrorListener { p, _, _, _ -> errors += (p as AudioPlayer).type }
        // The service answers "retry": skip to another item.
        manager.onError2 = { _, _, _ -> true }
        // Playback starts on "bad". With failures = 2, both opens of it fail, and good2's open
        // takes the third provider call and succeeds.
        manager.setQueue(list, 1, true)
        settle { manager.playerQueue.currentSource == list[2] && manager.isPlaying }
        assertEquals(list[2], manager.playerQueue.currentSource)
        assertTrue(manager.isPlaying)
        // One error reached the service: the IJK retry of the default player's failure.
        assertEquals(listOf("IJK"), errors)
    }
}
