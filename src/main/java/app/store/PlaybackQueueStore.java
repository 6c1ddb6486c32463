/*
 * Replaces the persisted playback queue through the content resolver. One batch deletes every row
 * at the queue URI, then a bulk insert writes one row per track, in list order, holding its track
 * id, source id, source type id and source position.
 */
package app.store;

import android.content.ContentProviderOperation;
import android.content.ContentValues;
import android.content.Context;

import app.util2.Logger2;

import database.MusicProviderContract;

import dev.android.player.framework.data.model.MusicPlaybackTrack;

import java.util.ArrayList;

/**
 * Saves the currently played list of tracks through the app's content provider.
 */
public class PlaybackQueueStore {


    public static PlaybackQueueStore instance;


    public static synchronized PlaybackQueueStore getInstance() {
        if (instance == null) {
            instance = new PlaybackQueueStore();
        }
        return instance;
    }

    /**
     * The method is static and synchronized on the class, so two saves in this process cannot
     * interleave their delete and insert. Calling it needs no instance.
     */
    public synchronized static void saveQueue(Context context, ArrayList<MusicPlaybackTrack> queue) {

        ArrayList<ContentProviderOperation> ops = new ArrayList<ContentProviderOperation>();

        ops.add(ContentProviderOperation.newDelete(
                MusicProviderContract.PlaybackQueueContract.playbackQueueUri).build());

        // A failed delete is logged and printed, and the insert still runs.
        try {
            context.getContentResolver().applyBatch("musicplayer.mp3player.playmusic.data", ops);
        } catch (Throwable e) {
            Logger2.getInstance(context).error(e, false);
            e.printStackTrace();
        }

        // An empty queue yields a zero-length array, which leaves the table empty after the
        // delete.
        int listSize = queue.size();

        ContentValues[] values = new ContentValues[listSize];

        try {
            for (int i = 0; i < listSize; i++) {
                MusicPlaybackTrack mpt = queue.get(i);
                // The capacity of 4 matches the four columns put below.
                ContentValues value = new ContentValues(4);
                value.put("trackid", mpt.mId);
                value.put("sourceid", mpt.mSourceId);
                value.put("sourcetype", mpt.mSourceType.mId);
                value.put("sourceposition", mpt.mSourcePosition);
                values[i] = value;
            }
        } catch (Throwable throwable) {
            Logger2.getInstance(context).error(throwable, false);
            throwable.printStackTrace();
        }
        finally {
            // Placing the insert in finally means it is attempted even if building the rows threw.
            try {
                context.getContentResolver().bulkInsert(MusicProviderContract.PlaybackQueueContract.playbackQueueUri, values);
            } catch (Throwable throwable) {
                throwable.printStackTrace();
                Logger2.getInstance(context).error(throwable, false);
            }
        }

    }


}
