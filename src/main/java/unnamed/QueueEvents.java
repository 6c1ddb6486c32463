package unnamed;

import io.reactivex.rxjava3.subjects.PublishSubject;

/** The shared stream of queue key sets; recreated by its reader once it has terminated. */
public final class QueueEvents {
    public static PublishSubject<SongIdList> keysSubject;

    private QueueEvents() {
    }
}
