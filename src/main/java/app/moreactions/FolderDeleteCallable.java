package app.moreactions;

import androidx.appcompat.app.AppCompatActivity;

import dev.android.player.framework.data.model.Directory;
import dev.android.player.framework.data.model.Song;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;

import musicplayer.mp3player.playmusic.business.delete.DeleteRequest;
import musicplayer.mp3player.playmusic.business.delete.DeleteSongPresenterCompat;

/**
 * Delete for the folder more sheet: asks the delete presenter to delete the folder's songs (it
 * confirms with the user first); returns Unit once the request is posted.
 */
public final class FolderDeleteCallable implements Callable<Object> {
    public final Directory directory;
    public final AppCompatActivity activity;

    public FolderDeleteCallable(Directory directory, AppCompatActivity activity) {
        this.directory = directory;
        this.activity = activity;
    }

    @Override
    public Object call() {
        List<Song> songs = app.library.DataManager.InstanceHolder.INSTANCE.searchSongs(directory.path).blockingFirst();
        DeleteSongPresenterCompat.resultSubject.onNext(new DeleteRequest(activity, new ArrayList<>(songs)));
        return Unit.INSTANCE;
    }
}
