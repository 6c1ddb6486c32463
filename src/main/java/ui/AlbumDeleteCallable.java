package ui;

import java.util.List;
import java.util.concurrent.Callable;

import androidx.fragment.app.FragmentActivity;
import dev.android.player.framework.data.model.Song;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import musicplayer.mp3player.playmusic.business.delete.DeleteRequest;
import musicplayer.mp3player.playmusic.business.delete.DeleteSongPresenterCompat;

/**
 * Default kind of app.lyrics.SaveOrDeleteTask, moved out of it so the albums multi-select page (PlaylistFragment) does not wait for the
 * other screens it serves: asks to delete the selected albums' songs.
 */
public final class AlbumDeleteCallable implements Callable<Object> {
    public final Object target;
    public final Object activityTarget;

    public AlbumDeleteCallable(PlaylistFragment target, FragmentActivity activityTarget) {
        this.target = target;
        this.activityTarget = activityTarget;
    }

    @Override
    public Object call() {
                // Any other type posts a delete request for the playlist's current songs. It
                // returns Unit at once, and the deletion is left to whoever observes
                // resultSubject.
                PlaylistFragment fragment = (PlaylistFragment) target;
                FragmentActivity activity = (FragmentActivity) activityTarget;
                int playlistFlag = PlaylistFragment.DEFAULT_FLAG;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                Intrinsics.checkNotNullParameter(activity, "$activity");
                List<Song> songs = fragment.getSongs();
                DeleteRequest request = new DeleteRequest(activity, songs);
                DeleteSongPresenterCompat.resultSubject.onNext(request);
                return Unit.INSTANCE;
    }
}
