package app.directory;

import java.util.List;
import java.util.concurrent.Callable;

import androidx.fragment.app.FragmentActivity;
import dev.android.player.framework.data.model.Song;
import kotlin.jvm.internal.Intrinsics;
import musicplayer.mp3player.playmusic.business.delete.DeleteRequest;
import musicplayer.mp3player.playmusic.business.delete.DeleteSongPresenterCompat;

/**
 * Default kind of app.tasks.DispatchCallable, moved out of it so DirectoryFragment does not wait for the other screens it serves: asks to delete the selected folders' songs.
 */
public final class DirectoryDeleteCallable implements Callable<Object> {
    public final Object target;
    public final Object activityTarget;

    public DirectoryDeleteCallable(DirectoryFragment target, FragmentActivity activityTarget) {
        this.target = target;
        this.activityTarget = activityTarget;
    }

    @Override
    public Object call() {
                DirectoryFragment directoryFragment = (DirectoryFragment) target;
                FragmentActivity activity = (FragmentActivity) activityTarget;
                int i = DirectoryFragment.DEFAULT_FLAGS;
                Intrinsics.checkNotNullParameter(directoryFragment, "this$0");
                Intrinsics.checkNotNullParameter(activity, "$activity");
                List<Song> songs = directoryFragment.collectSongs();
                DeleteRequest deleteRequest = new DeleteRequest(activity, songs);
                DeleteSongPresenterCompat.resultSubject.onNext(deleteRequest);
                return kotlin.Unit.INSTANCE;
    }
}
