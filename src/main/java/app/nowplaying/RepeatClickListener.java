package app.nowplaying;

import android.view.View;

import app.playback.MusicServiceBridge;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.functions.Action;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.schedulers.Schedulers;
import util.disposable.DisposableMap;
import viewbinding.NowPlayingBinding;

/**
 * Kind 2 of app.ui.click.MenuClickListener, with the repeat cycle of unnamed.MultiCallback (default
 * branch) and its completion and error callbacks, the NowPlayingFragment kinds (default branches)
 * of app.tasks.ListenerAdapter and app.library.CallbackAdapter, moved out of them so
 * NowPlayingFragment does not wait for the other screens they serve.
 */
public final class RepeatClickListener implements View.OnClickListener {
    public final NowPlayingFragment target;

    public RepeatClickListener(NowPlayingFragment target) {
        this.target = target;
    }

    @Override
    public void onClick(View view) {
                NowPlayingFragment fragment = (NowPlayingFragment) this.target;
                if (fragment.isAdded()) {
                    NowPlayingBinding nowPlayingBinding = fragment.binding;
                    // Disabled before the task starts, so repeated taps cannot queue another run.
                    nowPlayingBinding.repeat.setEnabled(false);
                    Action done = new app.tasks.ListenerAdapter(fragment, 9);
                    Consumer<Throwable> failed = th -> {
                        th.printStackTrace();
                        fragment.binding.repeat.setEnabled(true);
                    };
                    DisposableMap.addDisposable(fragment, Completable.fromAction(unnamed.MultiCallback.toggleDebugCallback).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(done, failed));
                }
    }
}
