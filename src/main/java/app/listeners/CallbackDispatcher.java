/*
 * Implements RxJava's Function, Consumer and Action in one object, and the int mode fixed at
 * construction picks the branch that accept and run take, while target is cast to whatever that
 * branch expects. In accept, mode 2 reports how many tracks were added and then either runs a
 * playlist action off the main thread or closes the activity; any other mode hands a list to a
 * PlaylistFragment. apply ignores mode and turns a FileExplorer into a lazy observable. In run,
 * mode 3 queues a genre selection and opens the player; any other mode refreshes a
 * FeaturedComponentView. The target's type must match both the mode and the method the callback is
 * subscribed as, or the cast throws ClassCastException.
 */
package app.listeners;

import android.app.Activity;
import android.widget.toast.ToastCompat;

import kotlin.jvm.internal.Intrinsics;
import com.google.android.gms.internal.ads.wm0;

import app.background.DelegatingCallback;
import kotlin.collections.CollectionsKt;
import app.folders.ExplorerLoadTask;
import app.folders.FileExplorerFragment;
import app.genres.GenresFragment;
import lifecycle.DisposableBinder;
import app.moreactions.PlaylistActionCallable;
import app.nav.Navigator;
import app.playback.FunctionHolder;
import app.playback.MusicServiceBridge;
import app.playlist.PlaylistFragment;
import app.search3.AddTracksFragment;
import dev.android.player.framework.data.model.FileExplorer;
import dev.android.player.framework.data.model.IdType;

import java.util.List;

import musicplayer.mp3player.playmusic.R;
import musicplayer.mp3player.playmusic.view.FeaturedComponentView;

/**
 * Shared callback whose behaviour is selected by {@code mode};
 * {@code target} holds the object the callback acts on.
 */
public final class CallbackDispatcher implements
        io.reactivex.rxjava3.functions.Function,
        io.reactivex.rxjava3.functions.Consumer,
        io.reactivex.rxjava3.functions.Action {
    /**
     * Only 2 (in accept) and 3 (in run) have their own cases; every other value falls to the
     * default branch of the method called.
     */
    public final int mode;
    /**
     * Cast per branch: AddTracksFragment for accept mode 2, PlaylistFragment for accept otherwise,
     * FileExplorerFragment for apply, GenresFragment for run mode 3, FeaturedComponentView for run
     * otherwise.
     */
    public final Object target;

    public CallbackDispatcher(Object target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public void accept(Object accept) {
        switch (mode) {
            case 2 -> {
                AddTracksFragment f = (AddTracksFragment) target;
                Integer it = (Integer) accept;
                int i = AddTracksFragment.DEFAULT_INT;
                // A detached fragment returns null here, and then neither the toast nor the
                // follow-up step happens.
                Activity activity = f.getActivity();
                if (activity != null) {
                    // The count picks the plural form of the message, so 1 and 5 tracks get
                    // different wording.
                    ToastCompat.c(activity,
                            wm0.j(activity, R.plurals.NNNtrackstoplaylist,
                                    it.intValue())).i();
                    // The callable runs on the io scheduler and its result is observed on the main
                    // thread; the subscription is tied to the fragment through DisposableBinder.
                    if (f.isCreate()) {
                        PlaylistActionCallable callable = new PlaylistActionCallable(activity, f, 1);
                        int size = io.reactivex.rxjava3.core.Observable.bufferSize();
                        io.reactivex.rxjava3.core.Observable flowable = new io.reactivex.rxjava3.internal.operators.observable.ObservableFromCallable<>(callable).subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io()).observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread());
                        Intrinsics.checkNotNullExpressionValue(flowable, "this.compose(RxIOMainCompose())");
                        DisposableBinder.bind(flowable.subscribe(new DelegatingCallback(activity, 5), FunctionHolder.INDEX_7, io.reactivex.rxjava3.internal.functions.Functions.EMPTY_ACTION), f);
                    } else {
                        // Outside the create flow the screen closes right after the toast.
                        activity.finish();
                    }
                }
            }
            default -> {
                PlaylistFragment this$0 = (PlaylistFragment) target;
                List it = (List) accept;
                int i = PlaylistFragment.DEFAULT_INT;
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                Intrinsics.checkNotNullExpressionValue(it, "it");
                this$0.showPlaylists(it, true);
            }
        }
    }

    @Override
    public Object apply(Object apply) {
        FileExplorerFragment this$0 = (FileExplorerFragment) target;
        FileExplorer it = (FileExplorer) apply;
        int i = FileExplorerFragment.DEFAULT_MODE;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        ExplorerLoadTask task = new ExplorerLoadTask(this$0, it);
        int size = io.reactivex.rxjava3.core.Observable.bufferSize();
        // Nothing is loaded here: ObservableFromCallable calls ExplorerLoadTask only when the
        // returned observable is subscribed.
        return new io.reactivex.rxjava3.internal.operators.observable.ObservableFromCallable<>(task);
    }

    @Override
    public void run() {
        switch (mode) {
            case 3 -> {
                GenresFragment genresFragment = (GenresFragment) target;
                int i = GenresFragment.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(genresFragment, "this$0");
                // The selected ids become a long array and the queue starts at index 0 from
                // position 0.
                MusicServiceBridge.openQueue(CollectionsKt.toLongArray(genresFragment.getSelectedIds()), 0, 0L, IdType.NA, false);
                // Opened after the queue is set, so the player screen shows the new queue.
                Navigator.openNowPlaying(genresFragment.requireContext());
            }
            default -> {
                FeaturedComponentView.refresh((FeaturedComponentView) target);
            }
        }
    }
}
