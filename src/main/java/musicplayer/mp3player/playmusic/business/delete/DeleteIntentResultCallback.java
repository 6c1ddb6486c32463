package musicplayer.mp3player.playmusic.business.delete;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import java.util.Objects;

/**
 * The activity result of app.background.DelegatingCallback (kind 4), moved out of it so the
 * presenter does not wait for the other screens it serves: the answer to the system's delete
 * request.
 */
public final class DeleteIntentResultCallback implements ActivityResultCallback {
    public final Object target;

    public DeleteIntentResultCallback(Object obj, int i) {
        this.target = obj;
    }

    /**
     * Handles an ActivityResult for the delete flow: a result code of -1 deletes the songs, any
     * other value completes the result stream if one exists.
     */
    @Override
    public final void onActivityResult(Object obj) {
        DeleteSongPresenterCompat compat = (DeleteSongPresenterCompat) this.target;
        ActivityResult result = (ActivityResult) obj;
        Objects.requireNonNull(compat);
        if (result.getResultCode() == -1) {
            compat.deleteSongs();
        } else {
            io.reactivex.rxjava3.subjects.PublishSubject<DeleteResult> resultSubject = DeleteSongPresenterCompat.songSubject;
            if (resultSubject != null) {
                resultSubject.onComplete();
            }
        }
    }
}
