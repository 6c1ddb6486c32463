package app.search3;

import android.app.Activity;
import android.widget.toast.ToastCompat;

import com.google.android.gms.internal.ads.bw0;
import com.google.android.gms.internal.ads.wm0;

import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.internal.functions.Functions;
import io.reactivex.rxjava3.internal.operators.observable.ObservableFromCallable;

import lifecycle.DisposableBinder;
import musicplayer.mp3player.playmusic.R;
import unnamed.LogHelper;

/**
 * Kind 2 of app.listeners.CallbackDispatcher, moved out of it so AddTracksFragment does not wait
 * for the other screens CallbackDispatcher serves. Receives how many tracks were added.
 */
public final class TracksAddedConsumer implements Consumer {
    public final int mode;
    public final Object target;

    public TracksAddedConsumer(Object target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public void accept(Object accept) {
                AddTracksFragment f = (AddTracksFragment) target;
                Integer it = (Integer) accept;
                int i = AddTracksFragment.DEFAULT_INT;
                Activity activity = f.getActivity();
                // A null activity means nothing happens at all: no toast, no load and no finish.
                if (activity != null) {
                    ToastCompat.makeText(activity,
                            wm0.j(activity, R.plurals.NNNtrackstoplaylist,
                                    it.intValue())).i();
                    // When false, the screen simply closes after the toast.
                    if (f.isCreate()) {
                        // kind 1 of app.moreactions.PlaylistActionCallable: loads the new playlist
                        ObservableFromCallable<Object> load = new ObservableFromCallable<>(() -> bw0.i(activity, f.getPlaylistId()));
                        // The subscription is tied to the fragment through DisposableBinder.
                        DisposableBinder.bind(LogHelper.compose(load, "this.compose(RxIOMainCompose())").subscribe(new app.background.DelegatingCallback(activity, 5), Functions.ON_ERROR_MISSING, Functions.EMPTY_ACTION), f);
                    } else {
                        activity.finish();
                    }
                }
    }
}
