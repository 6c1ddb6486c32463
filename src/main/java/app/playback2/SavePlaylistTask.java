package app.playback2;

import kotlin.jvm.internal.Intrinsics;

import app.logging.Logger2;
import dev.android.player.queue.data.QueueInfo;
import loader.MediaSourceLoader;
import queue.PlayerQueueManager;

import java.util.Collections;

public final class SavePlaylistTask implements Runnable {
    public final PlaybackManager manager;

    /**
     * Passed through to the store's save as its full flag.
     */
    public final boolean full;

    public SavePlaylistTask(PlaybackManager manager, boolean full) {
        this.manager = manager;
        this.full = full;
    }

    // Method from the Runnable interface
    @Override
    public final void run() {
        // Access the manager instance
        PlaybackManager playerManager = this.manager;

        // Get the boolean flag representing whether to save the full playlist
        boolean fullPlaylist = this.full;
        Intrinsics.checkNotNullParameter(playerManager, "this$0");

        // Obtain current playback position in milliseconds
        long seekPosition = playerManager.getCurrentPosition();

        // Log information about the ongoing operation
        Logger2.log("PlaybackManager", "onSavePlayList Seek = " + seekPosition +
                " isFull = " + fullPlaylist +
                " Thread = " + Thread.currentThread().getName());

        // Retrieve the playlist manager instance
        PlayerQueueManager playlistManager = playerManager.playerQueue;

        // Initialize queueInfo variable and determine the type based on shuffle state
        QueueInfo queueInfo;
        // The shuffle order is saved only while shuffle is on; otherwise an empty list takes its
        // place.
        if (playlistManager.isShuffleEnabled()) {
            queueInfo = new QueueInfo(
                    playlistManager.queueId,
                    playlistManager.getPosition(),
                    seekPosition,
                    playlistManager.getOriginSources(),
                    playlistManager.getShuffleSources(),
                    playlistManager.getShuffleMode(),
                    playlistManager.getRepeatMode()
            );
        } else {
            queueInfo = new QueueInfo(
                    playlistManager.queueId,
                    playlistManager.getPosition(),
                    seekPosition,
                    playlistManager.getOriginSources(),
                    Collections.emptyList(),
                    playlistManager.getShuffleMode(),
                    playlistManager.getRepeatMode()
            );
        }

        // Check if the playlist manager is initialized
        if (playlistManager.isInitialized()) {
            // Retrieve the data store object from the playlist manager
            MediaSourceLoader dataStore = playlistManager.store;

            // With no store set, the snapshot is dropped.
            if (dataStore != null) {
                // Save the playlist data to the store
                dataStore.save(
                        playlistManager.context,
                        fullPlaylist,
                        queueInfo
                );
            }
        }
    }
}
