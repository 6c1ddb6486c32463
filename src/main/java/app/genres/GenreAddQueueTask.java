package app.genres;

import androidx.fragment.app.FragmentActivity;
import app.playback.MusicServiceBridge;
import dev.android.player.framework.data.model.IdType;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import io.reactivex.rxjava3.functions.Action;

/**
 * Default kind of app.listeners.DispatchCallback (run), moved out of it so GenresFragment does not wait for the other screens it serves: the songs of the selected genres join the queue.
 */
public final class GenreAddQueueTask implements Action {
    public final Object target;

    public GenreAddQueueTask(GenresFragment target) {
        this.target = target;
    }

    @Override
    public void run() {
                    GenresFragment genresFragment = (GenresFragment) target;
                    Intrinsics.checkNotNullParameter(genresFragment, "this$0");
                    FragmentActivity activity = genresFragment.getActivity();
                    if (activity != null) {
                        MusicServiceBridge.enqueueIds(activity, CollectionsKt.toLongArray(genresFragment.getSelectedIds()), 0L, IdType.NA);
                    }
    }
}
