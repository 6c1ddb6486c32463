package musicplayer.mp3player.playmusic.business.delete;

import android.content.ContentUris;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.toast.ToastCompat;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.IntentSenderRequest;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.l_2;

import app.background.DelegatingCallback;
import background.ErrorConsumer;
import app.click.DeleteCallback;
import app.click.DeleteSongDialog;
import app.library.TaskCallback;
import app.listeners.DispatchCallback;
import loading.LoadingDialogFragment;
import app.playback.ActionHandler;
import queue.PlaylistQueueSubscriber;
import app.util2.AppLogger;

import dev.android.player.framework.data.model.Song;

import io.reactivex.rxjava3.core.BackpressureStrategy;
import io.reactivex.rxjava3.internal.observers.ConsumerSingleObserver;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import musicplayer.mp3player.playmusic.R;

/**
 * Runs the delete flow for one activity. Launchers and subscriptions are set up in the
 * constructor.
 */
public class DeleteSongPresenterCompat {

    /**
     * Shared by every presenter instance. Each presenter subscribes to it on the main scheduler in
     * its constructor.
     */
    public static final io.reactivex.rxjava3.subjects.PublishSubject<DeleteRequest> resultSubject = new io.reactivex.rxjava3.subjects.PublishSubject<>();

    /** The same stream under the name the more sheets post their requests to. */
    public static final io.reactivex.rxjava3.subjects.PublishSubject<DeleteRequest> deleteRequests = resultSubject;

    public static io.reactivex.rxjava3.subjects.PublishSubject<DeleteResult> songSubject = null;

    public List<Song> songs;

    public ActivityResultLauncher<IntentSenderRequest> intentSenderLauncher = null;

    public AppCompatActivity activity;
    public final io.reactivex.rxjava3.disposables.CompositeDisposable disposables = new io.reactivex.rxjava3.disposables.CompositeDisposable();
    public final ActivityResultLauncher<Uri> uriPermissionLauncher;

    public DeleteSongPresenterCompat(AppCompatActivity activity) {
        this.activity = activity;
        // InternalLifecycle disposes everything in disposables and then unregisters itself.
        activity.getLifecycle().addObserver(new InternalLifecycle(disposables));

        disposables.b(resultSubject.n(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
                .o(new ActionHandler(this, activity, 1), new ErrorConsumer(this, 3), io.reactivex.rxjava3.internal.functions.Functions.EMPTY_ACTION));

        // registerForActivityResult must run before the activity is started. Creating the
        // presenter from onActivityCreated meets that.
        intentSenderLauncher = this.activity.registerForActivityResult(
            new d.g_2(), new DelegatingCallback(this,4));
        uriPermissionLauncher = this.activity.registerForActivityResult(
            new d.c_2(), new TaskCallback(this,2));
    }

    public static ed.d_2<DeleteResult> observeDeletedSongs() {
        // A fresh subject replaces a null one or one for which t() holds. LATEST keeps only the
        // newest result when the consumer lags.
        if (songSubject == null || songSubject.t()) {
            songSubject = new io.reactivex.rxjava3.subjects.PublishSubject<>();
        }
        return songSubject.s(BackpressureStrategy.LATEST);
    }

    public final void deleteSongs() {
        LoadingDialogFragment.Companion.show(activity, false, null);

        // The delete work runs on io.reactivex.rxjava3.schedulers.Schedulers.io(). The loading dialog shown above stays until a callback
        // handles it.
        ed.u_2 single = new nd.a_2<>(new DeleteSongsCallable(this, 0)).f(io.reactivex.rxjava3.schedulers.Schedulers.io());
        ed.r_2 scheduler = io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread();
        ConsumerSingleObserver observer = new ConsumerSingleObserver<>(
                new DispatchCallback(this, 2), new PlaylistQueueSubscriber(this, 2));
        Objects.requireNonNull(observer, "observer is null");
        try {
            // Results are delivered on the main scheduler
            single.a(new nd.d_2.a_2<>(observer, scheduler));
        } catch (NullPointerException e) {
            // A NullPointerException from subscribing is rethrown unchanged.
            throw e;
        } catch (Throwable e) {
            // Any other failure goes to b0.a_2.p and is rethrown as a NullPointerException
            // carrying it as the cause.
            b0.a_2.p(e);
            NullPointerException npe = new NullPointerException("subscribeActual failed");
            npe.initCause(e);
            throw npe;
        }
        // Added so the lifecycle observer disposes the pending delete along with the other
        // subscriptions.
        disposables.b(observer);
    }

    /**
     * Gives one MediaStore audio URI per song id, in input order. An empty list gives an empty
     * list.
     */
    public final List toUris(List list) {
        ArrayList<Uri> uris = new ArrayList<>();
        for (Song song : (List<Song>) list) {
            uris.add(ContentUris.withAppendedId(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,song.id));
        }
        return uris;
    }

    public final void showDeleteFailed() {
        ToastCompat.makeWithStatusRes(activity, false, R.string.delete_failed).show();
        // Completes any current songSubject observers after the toast. Nothing happens if the
        // subject was never created.
        if (songSubject != null) {
            songSubject.onComplete();
        }
    }

    public final void showConfirmDialog(List<Song> songs) {
        // Failures while showing the dialog are only printed, so the flow stops silently.
        try {
            AppLogger.logEvent("Delete", "PV");
            DeleteSongDialog.show(activity, songs, new DeleteSongDialog.DeleteConfirmListener() {
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Given to the SD-card permission dialog. It either asks for tree access or ends the flow.
     */
    public class DeleteDialogCallback implements DeleteCallback {
        @Override
        public void requestPermission() {
            uriPermissionLauncher.launch(null, null);
        }

        @Override
        public void onFinished() {
            if (songSubject != null) {
                songSubject.onComplete();
            }
        }
    }

    public static class InternalLifecycle implements androidx.lifecycle.d_2 {

        public final io.reactivex.rxjava3.disposables.Disposable disposable;

        public InternalLifecycle(io.reactivex.rxjava3.disposables.Disposable disposable) {
            this.disposable = disposable;
        }

        @Override
        public void a(LifecycleOwner owner) {
        }

        @Override
        public void b(LifecycleOwner owner) {
        }

        @Override
        public void d(LifecycleOwner owner) {
        }

        @Override
        public void g(LifecycleOwner owner) {
        }

        @Override
        public void h(LifecycleOwner owner) {
            // Disposing first stops callbacks from reaching the presenter after its activity is
            // gone.
            disposable.dispose();
            l_2 lifecycle = (l_2) owner.getLifecycle();
            lifecycle.d("removeObserver");
            lifecycle.b.i(this);
        }

        @Override
        public void i(LifecycleOwner owner) {
        }
    }
}
