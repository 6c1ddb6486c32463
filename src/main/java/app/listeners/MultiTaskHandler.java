package app.listeners;

import android.os.Bundle;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentActivity;

import kotlin.jvm.functions.Function3;

import com.google.android.gms.internal.ads.fy;
import kotlin.jvm.internal.Intrinsics;

import viewbinding.NowPlayingBinding;

import dev.android.player.framework.data.model.Directory;

import app.directory.DirectoryFragment;

import io.reactivex.rxjava3.disposables.Disposable;

import app.nav.HiddenDirectoryToast;

import app.home.ForYouFragment;

import java.io.IOException;
import java.util.List;
import java.util.Objects;

import kotlin.Pair;

import kotlin.Unit;

import musicplayer.mp3player.playmusic.business.delete.DeleteRequest;
import musicplayer.mp3player.playmusic.business.delete.DeleteSongPresenterCompat;

import app.nowplaying.NowPlayingFragment;

import io.reactivex.rxjava3.functions.Action;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.functions.Function;

import app.sleeptimer.SleepTimerCompat;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;

/**
 * then ignores kind and uses the target as a RegistrationRpc; apply and run ignore kind too.
 */
public final class MultiTaskHandler implements Consumer, Action {
    public final int kind;
    public final Object target;

    public MultiTaskHandler(Object obj, int kind) {
        this.kind = kind;
        this.target = obj;
    }

    @Override
    public void accept(Object obj) {
        // Kind 1 handles sleep timer ticks, kind 3 updates For You sections, and any other kind
        // hides directories.
        switch (this.kind) {
            case 3:
                ForYouFragment.updateSections((ForYouFragment) this.target, (Pair) obj);
                return;
        }
    }

    @Override
    public void run() {
        NowPlayingFragment nowPlayingFragment = (NowPlayingFragment) this.target;
        Intrinsics.checkNotNullParameter(nowPlayingFragment, "this$0");
        // The binding must still exist when this runs, or gy.e is reached with null.
        nowPlayingFragment.updateShuffleIcon(true);
        NowPlayingBinding nowPlayingBinding = nowPlayingFragment.binding;
        Intrinsics.checkNotNull(nowPlayingBinding);
        nowPlayingBinding.shuffleButton.setEnabled(true);
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the original throwable leaves unchanged; the
        // return type only lets callers write throw.
        throw (T) thrown;
    }
}
