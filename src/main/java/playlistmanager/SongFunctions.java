package playlistmanager;

import kotlin.jvm.internal.Intrinsics;
import io.reactivex.rxjava3.core.BackpressureStrategy;
import io.reactivex.rxjava3.functions.Function;
import io.reactivex.rxjava3.subjects.PublishSubject;
import unnamed.QueueEvents;
import unnamed.SongIdList;

/** Kind 7 of app.callbacks.SongFunctions, moved out of it so PlaylistManagerFragment does not wait for the other screens SongFunctions serves. */
public final class SongFunctions implements Function {
    public static final SongFunctions SEVEN = new SongFunctions();

    @Override
    public Object apply(Object obj) {
                int mode = playlistmanager.PlaylistManagerFragment.DEFAULT_MODE;
                // A missing or terminated subject is replaced, so subscribers never attach to one
                // that has already finished. The incoming event itself is not used.
                if (QueueEvents.keysSubject == null || QueueEvents.keysSubject.hasComplete() || QueueEvents.keysSubject.hasThrowable()) {
                    QueueEvents.keysSubject = PublishSubject.create();
                }
                PublishSubject<SongIdList> queryKeys = QueueEvents.keysSubject;
                Intrinsics.checkNotNull(queryKeys);
                // LATEST keeps only the newest key set when the consumer falls behind.
                return queryKeys.toFlowable(BackpressureStrategy.LATEST);
    }
}
