package app.directory;

import androidx.fragment.app.FragmentActivity;
import app.playback.MusicServiceBridge;
import dev.android.player.framework.data.model.IdType;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import io.reactivex.rxjava3.functions.Action;

/**
 * Kind 6 of app.listeners.DispatchCallback, moved out of it so DirectoryFragment does not wait for the other screens it serves: the songs of the selected folders join the queue.
 */
public final class DirectoryAddQueueTask implements Action {
    public final Object target;

    public DirectoryAddQueueTask(DirectoryFragment target) {
        this.target = target;
    }

    @Override
    public void run() {
                    DirectoryFragment directoryFragment = (DirectoryFragment) target;
                    Intrinsics.checkNotNullParameter(directoryFragment, "this$0");
                    FragmentActivity activity = directoryFragment.getActivity();
                    // A detached fragment has no activity, and the action is then skipped without
                    // notice.
                    if (activity != null) {
                        MusicServiceBridge.playAll(activity, CollectionsKt.toLongArray(directoryFragment.collectSongIds()), 0L, IdType.NA);
                    }
    }
}
