package playlistmanager;

import kotlin.jvm.internal.Intrinsics;
import java.util.concurrent.Callable;

/** Kind 3 of app.edit.TaskCallable, moved out of it so PlaylistManagerFragment does not wait for the other screens TaskCallable serves. */
public final class TaskCallable implements Callable {
    public final Object target;

    public TaskCallable(Object target, int kind) {
        this.target = target;
    }

    @Override public Object call() {
                PlaylistManagerFragment playlistManagerFragment = (PlaylistManagerFragment) this.target;
                int i4 = PlaylistManagerFragment.DEFAULT_FLAGS;
                Intrinsics.checkNotNullParameter(playlistManagerFragment, "this$0");
                return playlistManagerFragment.collectSelectedSongs();
    }
}
