package loader;

import android.content.Context;

import dev.android.player.queue.data.QueueInfo;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * The queue's store: restores the saved queue into a callback and saves a queue snapshot.
 */
public interface MediaSourceLoader<T> {
    /** Reads the saved queue and hands it to action. */
    void load(Context context, Function1<? super QueueInfo<T>, Unit> action);

    /** Saves queueInfo; full also rewrites the item list, else only position and modes. */
    void save(Context context, boolean full, QueueInfo<T> queueInfo);
}
