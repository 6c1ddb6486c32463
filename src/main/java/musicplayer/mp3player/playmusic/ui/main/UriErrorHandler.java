package musicplayer.mp3player.playmusic.ui.main;

import android.app.Activity;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.toast.ToastCompat;

import app.player.tasks.FilePlayer;
import kotlin.jvm.internal.Intrinsics;
import musicplayer.mp3player.playmusic.R;
import util.disposable.DisposableMap;

/**
 * Kind 3 of {@link unnamed.ResultHandler}, moved out of it so MainActivity does not wait for the
 * other screens ResultHandler serves. The error handler of opening a file uri from another app.
 */
public final class UriErrorHandler implements io.reactivex.rxjava3.functions.Consumer {
    public final Object target;
    public final Object argument;

    public UriErrorHandler(Object target, Object argument) {
        this.target = target;
        this.argument = argument;
    }

    @Override
    public void accept(Object obj) {
                Activity context = (Activity) this.target;
                Uri uri = (Uri) this.argument;
                Throwable throwable = (Throwable) obj;
                Intrinsics.checkNotNullParameter(context, "$context");
                Intrinsics.checkNotNullParameter(uri, "$uri");
                // A UriToFileException is retried through UriOrPlaylistCallable. Any other error
                // shows the generic playback error toast.
                if (!(throwable instanceof FilePlayer.UriToFileException)) {
                    try {
                        if (TextUtils.isEmpty(null)) {
                            String string = context.getString(R.string.error_playing_normal);
                            Intrinsics.checkNotNullExpressionValue(string, "activity.getString(R.string.error_playing_normal)");
                            ToastCompat.f(context, false, string).i();
                            return;
                        }
                        Intrinsics.checkNotNull(null);
                    } catch (Exception e) {
                        e.printStackTrace();
                        return;
                    }
                    throw null;
                }
                try {
                    UriNameCallable uriOrPlaylistCallable = new UriNameCallable(context, uri);
                    int observableFlags = io.reactivex.rxjava3.core.Observable.bufferSize();
                    io.reactivex.rxjava3.core.Observable compose = io.reactivex.rxjava3.core.Observable.wrap(new io.reactivex.rxjava3.internal.operators.observable.ObservableFromCallable<>(uriOrPlaylistCallable).subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io()).observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread()));
                    Intrinsics.checkNotNullExpressionValue(compose, "this.compose(RxIOMainCompose())");
                    // The retry is registered under the activity in DisposableMap. Setup failures
                    // are only printed.
                    DisposableMap.addDisposable(context, compose.subscribe(new PathErrorToastConsumer(context), io.reactivex.rxjava3.internal.functions.Functions.ERROR_CONSUMER, io.reactivex.rxjava3.internal.functions.Functions.EMPTY_ACTION));
                } catch (Exception e2) {
                    e2.printStackTrace();
                }
                return;
    }
}
