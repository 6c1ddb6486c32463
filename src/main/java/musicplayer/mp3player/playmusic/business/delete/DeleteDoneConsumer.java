package musicplayer.mp3player.playmusic.business.delete;

import deletedialog.DeleteRetryDialog;
import android.widget.toast.ToastCompat;

import androidx.appcompat.app.AppCompatActivity;

import app.click.DeletePermissionDialog;
import app.util2.AppLogger;

import audio.DialogHelper;

import com.google.android.gms.internal.ads.wm0;

import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.subjects.PublishSubject;

import java.util.List;
import java.util.Objects;
import java.util.stream.Collectors;

import kotlin.jvm.internal.Intrinsics;

import loading.LoadingDialogFragment;

/**
 * Kind 2 of app.listeners.DispatchCallback, moved out of it so the presenter does not wait for the
 * other screens it serves: takes the paths DeleteSongsCallable deleted.
 */
public final class DeleteDoneConsumer implements Consumer {
    public final Object target;

    public DeleteDoneConsumer(Object obj, int kind) {
        this.target = obj;
    }

    @Override
    public void accept(Object obj) {
                    DeleteSongPresenterCompat compat = (DeleteSongPresenterCompat) this.target;
                    List paths = (List) obj;
                    Objects.requireNonNull(compat);
                    LoadingDialogFragment.Companion loading = LoadingDialogFragment.Companion;
                    loading.dismiss();
                    // A null path list counts the whole delete as failed.
                    if (paths == null) {
                        new Exception("paths is null");
                        compat.showDeleteFailed();
                    } else if (compat.songs.size() == paths.size()) {
                        AppLogger.logEvent("Delete", "DeleteSuccess");
                        String message = wm0.j(compat.activity, musicplayer.mp3player.playmusic.R.plurals.NNNtracksdeleted,
                                paths.size());
                        ToastCompat.c(compat.activity, message).i();
                        loading.dismiss();
                        PublishSubject<DeleteResult> results = DeleteSongPresenterCompat.songSubject;
                        // The result subject is static and may be null when nobody listens; on
                        // full success the stream is also completed.
                        if (results != null) {
                            results.onNext(new DeleteResult(true, paths));
                            DeleteSongPresenterCompat.songSubject.onComplete();
                        }
                    } else if (compat.songs.size() > 1 && paths.size() > 1) {
                        // Only part of the files went away: keep the rest pending and offer them again.
                        // The pending list is replaced with a new list, not changed in place.
                        compat.songs = (List) compat.songs.stream()
                                .filter(new ExcludePathPredicate(paths))
                                .collect(Collectors.toList());
                        PublishSubject<DeleteResult> results = DeleteSongPresenterCompat.songSubject;
                        if (results != null) {
                            // A partial result is sent with false and the stream is left open, so
                            // the retry outcome can still be reported.
                            results.onNext(new DeleteResult(false, paths));
                        }
                        DeleteRetryDialog.Launcher.show(compat.activity, compat.songs, compat.new DeleteDialogCallback());
                    } else {
                        AppCompatActivity activity = compat.activity;
                        DeleteSongPresenterCompat.DeleteDialogCallback callback = compat.new DeleteDialogCallback();
                        Intrinsics.checkNotNullParameter(activity, "activity");
                        DeletePermissionDialog dialog = new DeletePermissionDialog();
                        dialog.setCallback(callback);
                        DialogHelper.showDialog(activity, dialog);
                    }
    }
}
