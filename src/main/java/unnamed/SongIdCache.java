package unnamed;

import io.reactivex.rxjava3.subjects.PublishSubject;

/** The shared stream of song-id sets; recreated by its reader once it has terminated. */
public final class SongIdCache {
    public static PublishSubject<SongIdList> cache;

    private SongIdCache() {
    }
}
