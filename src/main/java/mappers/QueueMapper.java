/*
 * Shared RxJava function that turns a list of songs into a list of their ids, keeping list order.
 */
package mappers;

import dev.android.player.framework.data.model.Song;

import io.reactivex.rxjava3.functions.Function;

import java.util.ArrayList;
import java.util.List;

/** Songs to their ids, in order, for add to queue. */
public final class QueueMapper implements Function<Object, Object> {
    public static final QueueMapper INSTANCE = new QueueMapper();

    @Override
    public Object apply(Object songs) {
        List<Long> ids = new ArrayList<>();
        // Any input other than a List throws ClassCastException here.
        for (Song song : (List<Song>) songs) {
            ids.add(song.id);
        }
        return ids;
    }
}
