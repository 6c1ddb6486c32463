package musicplayer.mp3player.playmusic.business.delete;

import android.app.Activity;

import androidx.appcompat.app.AppCompatActivity;

import dev.android.player.framework.data.model.Song;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.internal.functions.Functions;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.List;
import java.util.Objects;

import loading.LoadingDialogFragment;

/**
 * Kind 1 of app.playback.ActionHandler, moved out of it so the presenter does not wait for the
 * other screens it serves: takes one DeleteRequest from the presenter's request stream.
 */
public final class DeleteRequestConsumer implements Consumer {
    public final Object first;
    public final Object second;

    public DeleteRequestConsumer(Object first, Object second, int kind) {
        this.first = first;
        this.second = second;
    }

    @Override
    public void accept(Object object) {
                DeleteSongPresenterCompat deleteSongPresenterCompat = (DeleteSongPresenterCompat)this.first;
                AppCompatActivity hostActivity = (AppCompatActivity)this.second;
                DeleteRequest deleteRequest = (DeleteRequest)object;
                Objects.requireNonNull(deleteSongPresenterCompat);
                Activity requestActivity = deleteRequest.activity;
                // Requests from any other activity are ignored, compared by identity, so each host
                // handles only its own deletions.
                if (requestActivity == null || requestActivity != hostActivity) return;
                List<Song> songs = deleteRequest.songs;
                // A null or empty song list completes the result stream at once, with no loading
                // dialog and no background work.
                if (songs == null || songs.isEmpty()) {
                    io.reactivex.rxjava3.subjects.PublishSubject<DeleteResult> deleteResultSubject = DeleteSongPresenterCompat.songSubject;
                    if (deleteResultSubject != null) {
                        deleteResultSubject.onComplete();
                    }
                    return;
                }
                AppCompatActivity activity = (AppCompatActivity)deleteRequest.activity;
                // The presenter keeps the songs and the activity before the work starts, so the
                // result consumer can reach them when the IO work finishes.
                deleteSongPresenterCompat.songs = songs;
                deleteSongPresenterCompat.activity = activity;
                LoadingDialogFragment.Companion.show(activity, false, null);
                CompositeDisposable disposables = deleteSongPresenterCompat.disposables;
                DeleteUrisCallable callable = new DeleteUrisCallable(deleteSongPresenterCompat, songs, 2);
                // The deletion runs on the IO scheduler and its result arrives on the main thread.
                // Adding it to the group lets clearing the group cancel it. Errors go to the
                // shared default handler.
                disposables.add(Observable.fromCallable(callable).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new DeleteAccessCheck(deleteSongPresenterCompat, songs, 0), Functions.ON_ERROR_MISSING, Functions.EMPTY_ACTION));
    }
}
