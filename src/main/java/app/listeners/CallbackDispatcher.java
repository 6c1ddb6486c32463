package app.listeners;

import android.app.Activity;
import android.widget.toast.ToastCompat;

import com.google.android.gms.internal.ads.gy;
import com.google.android.gms.internal.ads.wm0;

import app.background.DelegatingCallback;
import app.collections.ListUtils;
import app.folders.ExplorerLoadTask;
import app.folders.FileExplorerFragment;
import app.genres.GenresFragment;
import app.lifecycle.DisposableBinder;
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
public final class CallbackDispatcher implements l6.c_2,
        gd.g_2,
        gd.f_2,
        gd.a_2 {
    /**
     * Selects the branch: accept treats 2 as AddTracksFragment and any other value as
     * PlaylistFragment, and run treats 3 as GenresFragment and any other value as
     * FeaturedComponentView. target must match, or the cast throws ClassCastException.
     */
    public final int mode;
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
                Activity activity = f.C();
                // A null activity means nothing happens at all: no toast, no load and no finish.
                if (activity != null) {
                    ToastCompat.c(activity,
                            wm0.j(activity, R.plurals.NNNtrackstoplaylist,
                                    it.intValue())).i();
                    // When false, the screen simply closes after the toast.
                    if (((Boolean) f.isCreateLazy.getValue()).booleanValue()) {
                        PlaylistActionCallable callable = new PlaylistActionCallable(activity, f, 1);
                        int size = ed.d_2.z;
                        ed.d_2 flowable = ed.d_2.g(new kd.n_2<>(callable).p(vd.a_2.c).j(dd.b_2.a()));
                        gy.f(flowable, "this.compose(RxIOMainCompose())");
                        // The subscription is tied to the fragment through DisposableBinder.
                        DisposableBinder.bind(f, flowable.m(new DelegatingCallback(activity, 5), FunctionHolder.INDEX_7, id.a_2.c));
                    } else {
                        activity.finish();
                    }
                }
            }
            // Any mode other than 2, including 0, lands here.
            default -> {
                PlaylistFragment this$0 = (PlaylistFragment) target;
                List it = (List) accept;
                int i = PlaylistFragment.DEFAULT_INT;
                gy.h(this$0, "this$0");
                gy.f(it, "it");
                this$0.showPlaylists(it, true);
            }
        }
    }

    /**
     * mode is ignored here, so target must be a FileExplorerFragment.
     */
    @Override
    public Object apply(Object apply) {
        FileExplorerFragment this$0 = (FileExplorerFragment) target;
        FileExplorer it = (FileExplorer) apply;
        int i = FileExplorerFragment.DEFAULT_MODE;
        gy.h(this$0, "this$0");
        ExplorerLoadTask task = new ExplorerLoadTask(this$0, it);
        int size = ed.d_2.z;
        return new kd.n_2<>(task);
    }

    /**
     * The task is never read, so the request is finished whatever its outcome.
     */
    @Override
    public void c(l6.g_2 task) {
        ((AppServiceConnection.BindRequest) target).finish();
    }

    @Override
    public void run() {
        switch (mode) {
            case 3 -> {
                GenresFragment genresFragment = (GenresFragment) target;
                int i = GenresFragment.DEFAULT_INDEX;
                gy.h(genresFragment, "this$0");
                // The selected ids are queued before the now-playing screen opens.
                MusicServiceBridge.openQueue(ListUtils.toLongArray(genresFragment.getSelectedIds()), 0, 0L, IdType.NA, false);
                Navigator.openNowPlaying(genresFragment.F());
            }
            default -> {
                FeaturedComponentView.refresh((FeaturedComponentView) target);
            }
        }
    }
}
