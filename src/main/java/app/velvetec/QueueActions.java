package app.velvetec;

import android.content.Context;

import java.util.List;

import kotlin.Pair;
import kotlin.collections.CollectionsKt;

import app.playback.MusicServiceBridge;
import dev.android.player.framework.data.model.IdType;

/**
 * Play, play-next, enqueue and queue reads for a list of song ids, through the music service
 * bridge; kept apart from AppUtils so AppUtils does not need the player.
 */
public final class QueueActions {
    private QueueActions() {
    }


    /**
     * Replaces the queue with the ids, starting at startId (or the first id when it is not among
     * them), with shuffle on when asked.
     */
    public static final void play(Context context, List<Long> ids, Pair<Long, IdType> source, long startId, boolean shuffle) {
        MusicServiceBridge.openQueue(CollectionsKt.toLongArray(ids), Math.max(0, ids.indexOf(startId)), source.getFirst(), source.getSecond(), shuffle);
    }

    /** Inserts the ids right after the current track (queue action 0), with a toast saying so. */
    public static final void playNext(Context context, List<Long> ids, Pair<Long, IdType> source) {
        MusicServiceBridge.enqueueIds(context, CollectionsKt.toLongArray(ids), source.getFirst(), source.getSecond());
    }

    /** Appends the ids to the end of the queue (queue action 1). Ignored while the service is not bound. */
    public static final void addToQueue(Context context, List<Long> ids, Pair<Long, IdType> source) {
        if (MusicServiceBridge.service == null || ids.isEmpty()) {
            return;
        }
        try {
            MusicServiceBridge.service.insertTracks(CollectionsKt.toLongArray(ids), 1, source.getFirst(), source.getSecond().mId);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** Ids of the current play queue; empty while the service is not bound. */
    public static final long[] queueIds() {
        try {
            if (MusicServiceBridge.service != null) {
                return MusicServiceBridge.service.getQueue();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return new long[0];
    }
}
