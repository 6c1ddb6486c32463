package app.queue;

import android.util.Log;

import appcontext.AppContextHolder;
import com.google.android.gms.internal.ads.r20;
import dev.android.player.framework.data.model.Song;
import io.reactivex.rxjava3.functions.Function;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.stream.Collectors;

/**
 * The queue-loading kind (default branch of apply) of app.callbacks.SongFunctions, moved out of it
 * so QueueFragment does not wait for the other screens SongFunctions serves: the queue's ids to
 * their songs.
 */
public final class QueueSongsFunction implements Function<Object, Object> {
    public static final QueueSongsFunction DEFAULT = new QueueSongsFunction();

    @Override
    public Object apply(Object obj) {
                // Reorders the query result to follow the order of ids. For example, ids [5, 2, 9]
                // with songs 2 and 5 found gives [5, 2]. Ids with no song are dropped, and a
                // repeated id repeats its song.
                long[] ids = (long[]) obj;
                Log.d("QueueLoader", new StringBuilder("getQueueObservable: Size = ").append(ids.length).toString());
                List idList = java.util.Arrays.stream(ids).boxed().collect(Collectors.toList());
                ArrayList songs = new ArrayList();
                try {
                    // A failed query is printed, and the result stays empty.
                    songs.addAll(r20.n(AppContextHolder.context, idList));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                HashMap songsById = new HashMap();
                Iterator songIterator = songs.iterator();
                while (songIterator.hasNext()) {
                    Song song = (Song) songIterator.next();
                    songsById.put(song.id, song);
                }
                songs.clear();
                Iterator idIterator = idList.iterator();
                while (idIterator.hasNext()) {
                    Long l = (Long) idIterator.next();
                    if (songsById.get(l) != null) {
                        songs.add((Song) songsById.get(l));
                    }
                }
                return songs;
    }
}
