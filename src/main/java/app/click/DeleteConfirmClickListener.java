package app.click;

import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.internal.observers.EmptyCompletableObserver;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import app.listeners.DeleteRecoveryHandler;
import musicplayer.mp3player.playmusic.business.delete.DeleteSongPresenterCompat;
import app.listeners.MediaDeleteCallback;

/**
 * Kind 1 of app.ui.click.ActionClickListener, moved out of it so DeleteSongDialog does not wait
 * for the other screens it serves: the delete button of the delete confirm sheet.
 */
public final class DeleteConfirmClickListener implements View.OnClickListener {
    public final Object target;

    public DeleteConfirmClickListener(Object obj, int action) {
        this.target = obj;
    }

    @Override
    public final void onClick(View v) {
                DeleteSongDialog deleteDialog = (DeleteSongDialog) this.target;
                Intrinsics.checkNotNullParameter(deleteDialog, "this$0");
                DeleteSongDialog.DeleteConfirmListener deleteConfirmListener = deleteDialog.getListener();
                // With no listener set, no deletion starts, but the dialog below is still
                // dismissed.
                if (deleteConfirmListener != null) {
                    DeleteSongPresenterCompat.ConfirmListener confirmListener = (DeleteSongPresenterCompat.ConfirmListener) deleteConfirmListener;
                    DeleteSongPresenterCompat deleteSongPresenterCompat = confirmListener.compat;
                    AppCompatActivity hostActivity = deleteSongPresenterCompat.activity;
                    List uris = deleteSongPresenterCompat.toUris(confirmListener.songs);
                    CompositeDisposable disposableContainer = deleteSongPresenterCompat.disposables;
                    MediaDeleteCallback mediaDeleteCallback = new MediaDeleteCallback(deleteSongPresenterCompat, hostActivity, uris);
                    Completable deleteWork = Completable.fromAction(mediaDeleteCallback).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
                    DeleteRecoveryHandler deleteRecoveryHandler = new DeleteRecoveryHandler(deleteSongPresenterCompat, hostActivity, uris);
                    // Deletion errors go to the recovery handler.
                    Completable trackedDeleteWork = deleteWork.doOnError(deleteRecoveryHandler);
                    EmptyCompletableObserver observer = new EmptyCompletableObserver();
                    trackedDeleteWork.subscribe(observer);
                    // The observer is registered with the presenter's container, not the dialog,
                    // because the dialog is dismissed right after this.
                    disposableContainer.add(observer);
                }
                // Runs on every path through this branch, whether or not a delete was started.
                deleteDialog.dismiss();
    }
}
