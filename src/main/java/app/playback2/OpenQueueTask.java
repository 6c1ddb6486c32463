package app.playback2;

import android.content.Context;

import kotlin.jvm.internal.Intrinsics;

import app.logging.Logger2;
import app.logging.MediaInfoHelper;
import kotlin.collections.CollectionsKt;
import kotlin.Pair;
import kotlin.random.Random;
import media.source.MediaSourceInfo2;

import java.util.Iterator;
import java.util.List;

public final class OpenQueueTask implements Runnable {
    public final List sources;
    public final int index;
    public final PlaybackManager manager;
    public final boolean autoPlay;

    public OpenQueueTask(List sources, int index, PlaybackManager manager, boolean autoPlay) {
        this.sources = sources;
        this.index = index;
        this.manager = manager;
        this.autoPlay = autoPlay;
    }

    // Method from the Runnable interface
    @Override
    public final void run() {
        // Retrieve the list of media source items from the parameters
        List sources = this.sources;

        // Retrieve the index of the first item to open
        int index = this.index;

        // Get the PlaybackManager instance
        PlaybackManager playerManager = this.manager;

        // Check if the player should start automatically
        boolean autoPlay = this.autoPlay;
        Intrinsics.checkNotNullParameter(sources, "$sources");
        Intrinsics.checkNotNullParameter(playerManager, "this$0");

        // Initialize the item to open
        MediaSourceInfo2 sourceToOpen = null;

        // Check if the sources list is not empty
        if (!sources.isEmpty()) {
            // Retrieve the item to open based on the specified index or a random index
            Context context = playerManager.context;

            Object selected;
            // An out-of-range index picks a random item. Example: with 5 sources, index -1 or 7
            // gives one of 0 to 4.
            if (index >= 0 && index < sources.size()) {
                selected = sources.get(index);
            } else {
                int randomIndex = Random.Default.nextInt(sources.size());
                selected = sources.get(randomIndex);
            }

            // The cast fails if the list holds anything but MediaSourceInfo2.
            sourceToOpen = (MediaSourceInfo2) selected;

            // Log the event
            Logger2.log("PlaybackManager", "open open QueueList");

            // Retrieve additional information about the item to open
            String message = "open source = " + MediaInfoHelper.getInfo(context, sourceToOpen.getUri());

            Logger2.log("PlaybackManager", message);
        } else {
            // Log the event if the sources list is empty
            Logger2.log("PlaybackManager", "open queue isEmpty");
        }

        // Check if the sources list is the same as the current queue list
        int currentSize = playerManager.playerQueue.getSize();

        String logformat = "isEqualsCurrentSourceList Origin Size = " + currentSize;
        Logger2.log("PlaybackManager", logformat + " NewSources Size = " + sources.size());

        boolean isEquals = false;

        // The lists count as equal only if they have the same size and pairwise equal ids.
        if (sources.size() == currentSize) {
            // Other code that locks activeSources cannot change it during the comparison.
            List activeSources = playerManager.playerQueue.getActiveSources();

            // Synchronously compare the new and current source lists
            synchronized (activeSources) {
                List pairList = CollectionsKt.zip(activeSources, sources);

                boolean matches = true;

                // Two empty lists count as equal, so an empty open over an empty queue skips
                // setSources.
                if (pairList.isEmpty()) {
                    isEquals = true;
                } else {

                    Iterator iterator = pairList.iterator();

                    while (true) {
                        if (!iterator.hasNext()) {
                            isEquals = true;
                            break;
                        }

                        Pair pair = (Pair) iterator.next();

                        MediaSourceInfo2 currentSource = (MediaSourceInfo2) pair.component1();
                        MediaSourceInfo2 newSource = (MediaSourceInfo2) pair.component2();

                        if (currentSource.getId() != newSource.getId()) {
                            // A single id mismatch ends the loop with isEquals still false.
                            matches = false;
                        }

                        if (!matches) {
                            break;
                        }
                    }
                }
            }

        }
        // Log the comparison result
        Logger2.log("PlaybackManager", "isEqualsCurrentSourceList Result isEquals = " + isEquals);

        // If the source lists are not the same, add the new list to the queue
        if (!isEquals) {
            // When the lists are equal the current queue is kept, and only loadItem runs.
            Logger2.log("PlaybackManager", "open open QueueList Add To List");
            // index is passed as given, even when a random item was chosen above.
            playerManager.playerQueue.setSources(sources, index, sourceToOpen, true);
        }

        // Load the specified item for playback
        playerManager.loadItem(sourceToOpen, autoPlay);
    }
}
