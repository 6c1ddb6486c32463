package app.listeners;

import android.os.Bundle;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentActivity;

import callbacks.ThreeArgFunction;

import com.google.android.gms.internal.ads.fy;
import com.google.android.gms.internal.ads.gy;

import viewbinding.NowPlayingBinding;

import dev.android.player.framework.data.model.Directory;

import app.directory.DirectoryFragment;

import disposables.Disposable;

import app.nav.HiddenDirectoryToast;

import app.home.ForYouFragment;

import java.io.IOException;
import java.util.List;
import java.util.Objects;

import kotlin.Pair;

import lang.Unit;

import musicplayer.mp3player.playmusic.business.delete.DeleteRequest;
import musicplayer.mp3player.playmusic.business.delete.DeleteSongPresenterCompat;

import app.nowplaying.NowPlayingFragment;

import reactive.ActionTask;
import reactive.ValueConsumer;
import reactive.ValueMapper;

import app.sleeptimer.SleepTimerCompat;

import tasks.Continuation;
import tasks.Task;

/**
 * then ignores kind and uses the target as a RegistrationRpc; apply and run ignore kind too.
 */
public final class MultiTaskHandler implements Continuation, ValueConsumer, ValueMapper, ActionTask {
    public final int kind;
    public final Object target;

    public MultiTaskHandler(Object obj, int kind) {
        this.kind = kind;
        this.target = obj;
    }

    @Override
    public Object then(Task task) {
        try {
            // The target is only checked for null here.
            Objects.requireNonNull((RegistrationRpc) this.target);
            // A failed task rethrows its IOException from getResult.
            Bundle bundle = (Bundle) task.getResult(IOException.class);
            if (bundle == null) {
                throw new IOException("SERVICE_NOT_AVAILABLE");
            }
            // registration_id is checked first, then unregistered, and either value becomes the
            // result.
            String string = bundle.getString("registration_id");
            if (string == null) {
                string = bundle.getString("unregistered");
                if (string == null) {
                    String string2 = bundle.getString("error");
                    // The error value RST is mapped to INSTANCE_ID_RESET; any other error text
                    // becomes the exception message.
                    if ("RST".equals(string2)) {
                        throw new IOException("INSTANCE_ID_RESET");
                    }
                    if (string2 != null) {
                        throw new IOException(string2);
                    }
                    // A bundle with none of the three keys is logged and then treated as
                    // SERVICE_NOT_AVAILABLE.
                    Log.w("FirebaseMessaging", "Unexpected response: " + bundle, new Throwable());
                    throw new IOException("SERVICE_NOT_AVAILABLE");
                }
            }
            return string;
        } catch (Throwable error) {
            // Lets the checked IOException leave then() without being declared.
            throw sneakyThrow(error);
        }
    }

    @Override
    public void accept(Object obj) {
        // Kind 1 handles sleep timer ticks, kind 3 updates For You sections, and any other kind
        // hides directories.
        switch (this.kind) {
            case 1:
                {
                    SleepTimerCompat sleepTimerCompat = (SleepTimerCompat) this.target;
                    Long time = (Long) obj;
                    gy.h(sleepTimerCompat, "this$0");
                    Log.d(sleepTimerCompat.tag, "getSleepTimerObserver: onNext = " + time);
                    gy.f(time, "time");
                    long longValue = time;
                    Log.d(sleepTimerCompat.tag, "onSubscribe(" + longValue + ")");
                    // Any negative value reports FALSE, 0 and empty text; the timer is disposed
                    // only in handler mode.
                    if (longValue < 0L) {
                        ThreeArgFunction threeArgFunction = sleepTimerCompat.onTimerEvent;
                        if (threeArgFunction != null) {
                            threeArgFunction.invoke(Boolean.FALSE, 0L, "");
                        }
                        if (sleepTimerCompat.useHandler) {
                            Disposable disposable = sleepTimerCompat.timerDisposable;
                            if (disposable != null) {
                                disposable.dispose();
                            }
                        }
                    } else {
                        // Zero and positive values are reported with their formatted time text.
                        ThreeArgFunction threeArgFunction2 = sleepTimerCompat.onTimerEvent;
                        if (threeArgFunction2 != null) {
                            Boolean bool = Boolean.TRUE;
                            Long valueOf = longValue;
                            String formatted = fy.h(longValue);
                            gy.f(formatted, "formatTime(time)");
                            threeArgFunction2.invoke(bool, valueOf, formatted);
                        }
                    }
                    return;
                }
            case 3:
                ForYouFragment.updateSections((ForYouFragment) this.target, (Pair) obj);
                return;
            default:
                {
                    DirectoryFragment directoryFragment = (DirectoryFragment) this.target;
                    Unit unit = (Unit) obj;
                    gy.h(directoryFragment, "this$0");
                    // The selection is read before removal and clearing so the toast still gets
                    // the hidden directories.
                    List<Directory> directories = directoryFragment.getDirectoryAdapter().getSelectedDirectories();
                    directoryFragment.getDirectoryAdapter().removeDirectories(directories);
                    directoryFragment.getDirectoryAdapter().clearSelection();
                    FragmentActivity activity = directoryFragment.getActivity();
                    if (activity != null) {
                        HiddenDirectoryToast.INSTANCE.showHiddenDirectoryToast(activity, directories);
                    }
                    return;
                }
        }
    }

    @Override
    public Object apply(Object obj) {
        AppCompatActivity activity = (AppCompatActivity) this.target;
        List songs = (List) obj;
        gy.h(activity, "$activity");
        DeleteRequest request = new DeleteRequest(activity, songs);
        // Posts the request to the static stream and returns Unit; the delete itself happens
        // elsewhere.
        DeleteSongPresenterCompat.deleteRequests.onNext(request);
        return Unit.INSTANCE;
    }

    @Override
    public void run() {
        NowPlayingFragment nowPlayingFragment = (NowPlayingFragment) this.target;
        gy.h(nowPlayingFragment, "this$0");
        // The binding must still exist when this runs, or gy.e is reached with null.
        nowPlayingFragment.updateShuffleIcon(true);
        NowPlayingBinding nowPlayingBinding = nowPlayingFragment.binding;
        gy.e(nowPlayingBinding);
        nowPlayingBinding.shuffleButton.setEnabled(true);
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the original throwable leaves unchanged; the
        // return type only lets callers write throw.
        throw (T) thrown;
    }
}
