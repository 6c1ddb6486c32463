/*
 * Routes RxJava callbacks to screen handlers held in target, and kind picks the accept branch.
 * Kind 1 reports sleep timer ticks, 3 hands a loaded section to ForYouFragment, and any other kind
 * hides the directories selected in DirectoryFragment. apply ignores kind and queues a song
 * deletion request. run ignores kind and re-enables shuffle on the now playing screen. A target
 * whose type does not match its branch fails with ClassCastException.
 */
package app.listeners;

import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentActivity;

import kotlin.jvm.functions.Function3;

import android.text.format.DateUtils;
import kotlin.jvm.internal.Intrinsics;

import viewbinding.NowPlayingBinding;

import dev.android.player.framework.data.model.Directory;

import app.directory.DirectoryFragment;

import io.reactivex.rxjava3.disposables.Disposable;

import app.nav.HiddenDirectoryToast;

import app.home.ForYouFragment;

import java.util.List;

import kotlin.Pair;

import kotlin.Unit;

import musicplayer.mp3player.playmusic.business.delete.DeleteRequest;
import musicplayer.mp3player.playmusic.business.delete.DeleteSongPresenterCompat;

import app.nowplaying.NowPlayingFragment;

import io.reactivex.rxjava3.functions.Action;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.functions.Function;

import app.sleeptimer.SleepTimerCompat;

public final class MultiTaskHandler implements Consumer, Function, Action {
    public final int kind;
    /**
     * Cast in each branch, so its type must match the kind it was built with.
     */
    public final Object target;

    public MultiTaskHandler(Object obj, int kind) {
        this.kind = kind;
        this.target = obj;
    }

    @Override
    public void accept(Object obj) {
        switch (this.kind) {
            case 1:
                {
                    SleepTimerCompat sleepTimerCompat = (SleepTimerCompat) this.target;
                    Long time = (Long) obj;
                    Intrinsics.checkNotNullParameter(sleepTimerCompat, "this$0");
                    Log.d(sleepTimerCompat.tag, "getSleepTimerObserver: onNext = " + time);
                    Intrinsics.checkNotNullExpressionValue(time, "time");
                    long longValue = time;
                    Log.d(sleepTimerCompat.tag, "onSubscribe(" + longValue + ")");
                    // A negative time is the stop signal here. Listeners get (false, 0, "") and,
                    // when useHandler is set, the running timer subscription is disposed.
                    if (longValue < 0L) {
                        Function3 threeArgFunction = sleepTimerCompat.onTimerEvent;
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
                        Function3 threeArgFunction2 = sleepTimerCompat.onTimerEvent;
                        if (threeArgFunction2 != null) {
                            Boolean bool = Boolean.TRUE;
                            Long valueOf = longValue;
                            // time is in milliseconds and is formatted as elapsed seconds. For
                            // example, 95000 gives 95 seconds, shown as 01:35. Zero is not
                            // negative, so it arrives as (true, 0, "00:00").
                            String formatted = DateUtils.formatElapsedTime(longValue / 1000);
                            Intrinsics.checkNotNullExpressionValue(formatted, "formatTime(time)");
                            threeArgFunction2.invoke(bool, valueOf, formatted);
                        }
                    }
                    return;
                }
            case 3:
                // The pair is passed on unchanged; this class never reads its contents.
                ForYouFragment.onSectionLoaded((ForYouFragment) this.target, (Pair) obj);
                return;
            default:
                {
                    DirectoryFragment directoryFragment = (DirectoryFragment) this.target;
                    Unit unit = (Unit) obj;
                    Intrinsics.checkNotNullParameter(directoryFragment, "this$0");
                    // The selection is read once, and the same list is used both for the removal
                    // and for the toast.
                    List<Directory> directories = directoryFragment.getDirectoryAdapter().getSelectedItems();
                    directoryFragment.getDirectoryAdapter().removeDirectories(directories);
                    directoryFragment.getDirectoryAdapter().clearData();
                    FragmentActivity activity = directoryFragment.getActivity();
                    // When the fragment is detached, no toast is shown, but the adapter has
                    // already been updated.
                    if (activity != null) {
                        HiddenDirectoryToast.INSTANCE.showHiddenDirectoryToast(activity, directories);
                    }
                    return;
                }
        }
    }

    /**
     * Wraps a list of songs in a DeleteRequest on the presenter's shared deleteRequests stream and
     * returns Unit. The deletion itself happens wherever that stream is consumed.
     */
    @Override
    public Object apply(Object obj) {
        AppCompatActivity activity = (AppCompatActivity) this.target;
        List songs = (List) obj;
        Intrinsics.checkNotNullParameter(activity, "$activity");
        DeleteRequest request = new DeleteRequest(activity, songs);
        DeleteSongPresenterCompat.deleteRequests.onNext(request);
        return Unit.INSTANCE;
    }

    @Override
    public void run() {
        NowPlayingFragment nowPlayingFragment = (NowPlayingFragment) this.target;
        Intrinsics.checkNotNullParameter(nowPlayingFragment, "this$0");
        // Shuffle mode is updated first and then the shuffle button is enabled again. A null
        // binding throws at the check below, after the mode has already changed.
        nowPlayingFragment.updateShuffleMode(true);
        NowPlayingBinding nowPlayingBinding = nowPlayingFragment.binding;
        Intrinsics.checkNotNull(nowPlayingBinding);
        nowPlayingBinding.shuffle.setEnabled(true);
    }
}
