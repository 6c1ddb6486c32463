/*
 * A per-activity delete presenter. The constructor ties a CompositeDisposable to the activity
 * lifecycle, subscribes to the shared request stream on the main thread, and registers an
 * intent-sender launcher and a document-tree launcher. deleteSongs shows a loading dialog, runs
 * DeleteSongsCallable on the io scheduler, and delivers the result or the error on the main
 * thread. The static songSubject carries outcomes to outside observers; showDeleteFailed and
 * DeleteDialogCallback.onFinished complete it. observeDeletedSongs then replaces it with a fresh
 * subject for the next delete.
 */
package musicplayer.mp3player.playmusic.business.delete;

import android.content.ContentUris;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.toast.ToastCompat;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.IntentSenderRequest;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import app.click.DeleteCallback;
import app.click.DeleteSongDialog;
import loading.LoadingDialogFragment;
import app.util2.AppLogger;
import app.listeners.DispatchCallback;

import dev.android.player.framework.data.model.Song;

import io.reactivex.rxjava3.core.BackpressureStrategy;
import io.reactivex.rxjava3.core.Flowable;
import io.reactivex.rxjava3.core.Scheduler;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.exceptions.Exceptions;
import io.reactivex.rxjava3.internal.observers.ConsumerSingleObserver;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import musicplayer.mp3player.playmusic.R;
import app.library.TaskCallback;

public class DeleteSongPresenterCompat {

    /**
     * Static, so every live presenter subscribes to this one stream and receives every request. A
     * PublishSubject doesn't replay, so a request posted while no presenter is subscribed is lost.
     */
    public static final io.reactivex.rxjava3.subjects.PublishSubject<DeleteRequest> resultSubject = io.reactivex.rxjava3.subjects.PublishSubject.create();

    /** The same stream under the name the more sheets post their requests to. */
    public static final io.reactivex.rxjava3.subjects.PublishSubject<DeleteRequest> deleteRequests = resultSubject;

    /** The same stream under the names the delete callbacks read it by. */
    public static final io.reactivex.rxjava3.subjects.PublishSubject<DeleteRequest> requestSubject = resultSubject;
    /**
     * The four request fields all refer to the same subject object.
     */
    public static final io.reactivex.rxjava3.subjects.PublishSubject<DeleteRequest> KEYS = resultSubject;

    /**
     * Null until observeDeletedSongs first runs, which is why the completion calls check for null.
     */
    public static io.reactivex.rxjava3.subjects.PublishSubject<DeleteResult> songSubject = null;

    /**
     * The list that the kind 0 consumer passes to the confirmation sheet.
     */
    public List<Song> songs;

    public ActivityResultLauncher<IntentSenderRequest> intentSenderLauncher = null;

    public AppCompatActivity activity;
    public final io.reactivex.rxjava3.disposables.CompositeDisposable disposables = new io.reactivex.rxjava3.disposables.CompositeDisposable();
    public final ActivityResultLauncher<Uri> uriPermissionLauncher;

    public DeleteSongPresenterCompat(AppCompatActivity activity) {
        this.activity = activity;
        // The observer disposes the whole composite on destroy, which ends the request
        // subscription and any delete still in flight.
        activity.getLifecycle().addObserver(new InternalLifecycle(disposables));

        disposables.add(resultSubject.observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new app.playback.ActionHandler(this, activity, 1), new RequestErrorConsumer(this, 3), io.reactivex.rxjava3.internal.functions.Functions.EMPTY_ACTION));

        intentSenderLauncher = this.activity.registerForActivityResult(
            new ActivityResultContracts.StartIntentSenderForResult(), new app.background.DelegatingCallback(this,4));
        // Calling launch(null) opens the folder picker with no initial location; the picked tree
        // is handled by TaskCallback.
        uriPermissionLauncher = this.activity.registerForActivityResult(
            new ActivityResultContracts.OpenDocumentTree(), new TaskCallback(this,2));
    }

    public static Flowable<DeleteResult> observeDeletedSongs() {
        // A fresh subject replaces a null or completed one. LATEST keeps only the newest result
        // when the consumer lags.
        if (songSubject == null || songSubject.hasComplete()) {
            // A completed subject emits nothing more. A new subscriber therefore gets a fresh one,
            // while earlier subscribers stay on the completed one.
            songSubject = io.reactivex.rxjava3.subjects.PublishSubject.create();
        }
        return songSubject.toFlowable(BackpressureStrategy.LATEST);
    }

    public final void deleteSongs() {
        // Shown as non-cancelable, so the delete can't be backed out of while it runs.
        LoadingDialogFragment.Companion.show(activity, false, null);

        // The delete work runs on io.reactivex.rxjava3.schedulers.Schedulers.io(). The loading dialog shown above stays until a callback
        // handles it.
        Single single = Single.fromCallable(new DeleteSongsCallable(this, 0)).subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io());
        Scheduler scheduler = io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread();
        ConsumerSingleObserver observer = new ConsumerSingleObserver<>(
                new DispatchCallback(this, 2), new DeleteErrorConsumer(this, 2));
        Objects.requireNonNull(observer, "observer is null");
        try {
            // Results are delivered on the main scheduler
            single.observeOn(scheduler).subscribe(observer);
        } catch (NullPointerException e) {
            throw e;
        } catch (Throwable e) {
            // A fatal failure is thrown as it is; any other is rethrown as a NullPointerException
            // carrying it as the cause.
            Exceptions.throwIfFatal(e);
            NullPointerException npe = new NullPointerException("subscribeActual failed");
            npe.initCause(e);
            throw npe;
        }
        // Tracked in the composite so that destroying the activity cancels a delete that hasn't
        // finished.
        disposables.add(observer);
    }

    public final List toUris(List list) {
        ArrayList<Uri> uris = new ArrayList<>();
        for (Song song : (List<Song>) list) {
            uris.add(ContentUris.withAppendedId(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,song.id));
        }
        return uris;
    }

    public final void showDeleteFailed() {
        ToastCompat.makeWithStatusRes(activity, false, R.string.delete_failed).show();
        if (songSubject != null) {
            // Completing the subject ends every current observer's stream; the next
            // observeDeletedSongs call creates a new one.
            songSubject.onComplete();
        }
    }

    public final void showConfirmDialog(List<Song> songs) {
        try {
            AppLogger.logEvent("Delete", "PV");
            DeleteSongDialog.Companion.show(activity, songs, new ConfirmListener(this, songs));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public class DeleteDialogCallback implements DeleteCallback {
        @Override
        public void requestPermission() {
            // The same tree picker registered in the constructor, opened with no initial location.
            uriPermissionLauncher.launch(null);
        }

        /** The SD-card sheet's allow button: asks for tree access as requestPermission does. */
        public void onPermissionAllowed() {
            requestPermission();
        }

        @Override
        public void onFinished() {
            if (songSubject != null) {
                // Signals the end of this delete flow to result observers even when no result was
                // emitted.
                songSubject.onComplete();
            }
        }
    }

    /** What the delete confirm sheet holds: the presenter and the songs it asks about. */
    public static class ConfirmListener implements DeleteSongDialog.DeleteConfirmListener {
        public final DeleteSongPresenterCompat compat;
        public final List<Song> songs;

        public ConfirmListener(DeleteSongPresenterCompat compat, List<Song> songs) {
            this.compat = compat;
            this.songs = songs;
        }
    }

    public static class InternalLifecycle implements DefaultLifecycleObserver {

        /**
         * The presenter's composite, passed as a plain Disposable.
         */
        public final io.reactivex.rxjava3.disposables.Disposable disposable;

        public InternalLifecycle(io.reactivex.rxjava3.disposables.Disposable disposable) {
            this.disposable = disposable;
        }

        @Override
        public void onCreate(LifecycleOwner owner) {
        }

        @Override
        public void onStart(LifecycleOwner owner) {
        }

        @Override
        public void onResume(LifecycleOwner owner) {
        }

        @Override
        public void onPause(LifecycleOwner owner) {
        }

        @Override
        public void onDestroy(LifecycleOwner owner) {
            // Dispose first so that no subscription outlives the activity, then unregister so that
            // this observer is never called again.
            disposable.dispose();
            owner.getLifecycle().removeObserver(this);
        }

        @Override
        public void onStop(LifecycleOwner owner) {
        }
    }
}
