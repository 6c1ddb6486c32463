package app.artist;

import java.util.List;
import java.util.concurrent.Callable;

import androidx.fragment.app.FragmentActivity;
import dev.android.player.framework.data.model.Song;
import kotlin.Unit;
import musicplayer.mp3player.playmusic.business.delete.DeleteRequest;
import musicplayer.mp3player.playmusic.business.delete.DeleteSongPresenterCompat;

/**
 * Default kind of app.ui.detail.ResultTask, moved out of it so ArtistSearchFragment does not wait for the other screens it serves: asks to delete the selected artists' songs.
 */
public final class ArtistDeleteCallable implements Callable<Object> {
    public final Object target;
    public final Object activityTarget;

    public ArtistDeleteCallable(ArtistSearchFragment target, FragmentActivity activityTarget) {
        this.target = target;
        this.activityTarget = activityTarget;
    }

    @Override
    public Object call() {
                ArtistSearchFragment artistSearchFragment = (ArtistSearchFragment) target;
                FragmentActivity activity = (FragmentActivity) activityTarget;
                int searchFlag = ArtistSearchFragment.DEFAULT_FLAG;
                List<Song> songs = artistSearchFragment.getSongs();
                DeleteRequest request = new DeleteRequest(activity, songs);
                DeleteSongPresenterCompat.resultSubject.onNext(request);
                return Unit.INSTANCE;
    }
}
