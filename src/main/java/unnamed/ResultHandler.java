/*
 * Holds success, error and completion callbacks for RxJava streams, each keeping a target and an
 * argument captured when the stream was set up. accept switches on the type. Type 0 reports a
 * playlist delete and feeds the deleted ids to QueueEvents.keysSubject. Type 3 handles a failed
 * attempt to play a uri. Any other type passes four search result lists to SearchAllFragment. run
 * ignores the type and enqueues an id array through MusicServiceBridge.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.widget.toast.ToastCompat;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import kotlin.jvm.internal.Intrinsics;
import dev.android.player.framework.data.model.IdType;
import util.disposable.DisposableMap;
import java.util.List;
import moreactions.MoreActionsFragment;
import musicplayer.mp3player.playmusic.R;
import app.playback.MusicServiceBridge;
import app.player.tasks.FilePlayer;
import musicplayer.mp3player.playmusic.ui.main.UriNameCallable;
import app.search2.SearchAllFragment;
import app.tasks.ListenerAdapter;

public final class ResultHandler implements io.reactivex.rxjava3.functions.Consumer, io.reactivex.rxjava3.functions.Action {
    // Selects which of the merged callback bodies runs.
    public final int type;
    public final Object target;
    /**
     * Per-type data kept alongside the target: the id list for type 0, the uri for type 3, the
     * query for other accept types and a long array of ids for run.
     */
    public final Object argument;

    public ResultHandler(Object target, Object argument, int type) {
        this.type = type;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public void accept(Object obj) {
        switch (this.type) {
            case 0:
                Context activity = (FragmentActivity) this.target;
                List ids = (List) this.argument;
                // Unboxing this Boolean throws if the stream emitted null.
                Boolean success = (Boolean) obj;
                io.reactivex.rxjava3.subjects.PublishSubject<SongIdList> subject = QueueEvents.keysSubject;
                Intrinsics.checkNotNullParameter(activity, "$activity");
                Intrinsics.checkNotNullParameter(ids, "$ids");
                if (!success) {
                    ToastCompat.f(activity, false, activity.getResources().getText(R.string.delete_failed)).i();
                } else {
                    ToastCompat.c(activity, activity.getResources().getText(R.string.deleted_success)).i();
                    // The subject is read again at each use rather than through the local copy
                    // above, so whichever subject is set at that moment receives the ids.
                    io.reactivex.rxjava3.subjects.PublishSubject<SongIdList> currentSubject = QueueEvents.keysSubject;
                    if (currentSubject != null) {
                        currentSubject.onNext(new SongIdList(ids));
                    }
                }
                // Completion and clearing run after both outcomes, so each delete closes the
                // current subject and later code sees null until a new one is set.
                io.reactivex.rxjava3.subjects.PublishSubject<SongIdList> completingSubject = QueueEvents.keysSubject;
                if (completingSubject != null) {
                    completingSubject.onComplete();
                }
                QueueEvents.keysSubject = null;
                return;
            case 3:
                Activity context = (Activity) this.target;
                Uri uri = (Uri) this.argument;
                Throwable throwable = (Throwable) obj;
                Intrinsics.checkNotNullParameter(context, "$context");
                Intrinsics.checkNotNullParameter(uri, "$uri");
                // A UriToFileException is retried through UriNameCallable. Any other error
                // shows the generic playback error toast.
                if (!(throwable instanceof FilePlayer.UriToFileException)) {
                    try {
                        // TextUtils.isEmpty(null) returns true, so any error other than
                        // UriToFileException shows the error_playing_normal toast and returns
                        // here. An exception while showing the toast is printed instead.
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
                    // For a UriToFileException the uri goes to UriNameCallable on the io
                    // scheduler, and its result comes back on the main thread to ListenerAdapter
                    // type 2. Errors go to Functions.ON_ERROR_MISSING, RxJava's missing-handler
                    // path, and the subscription is registered in DisposableMap under the
                    // activity.
                    UriNameCallable uriOrPlaylistCallable = new UriNameCallable(context, uri);
                    int observableFlags = io.reactivex.rxjava3.core.Flowable.bufferSize();
                    io.reactivex.rxjava3.core.Flowable compose = io.reactivex.rxjava3.core.Flowable.fromPublisher(new io.reactivex.rxjava3.internal.operators.flowable.FlowableFromCallable<>(uriOrPlaylistCallable).subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io()).observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread()));
                    Intrinsics.checkNotNullExpressionValue(compose, "this.compose(RxIOMainCompose())");
                    DisposableMap.addDisposable(context, compose.subscribe(new ListenerAdapter(context, 2), io.reactivex.rxjava3.internal.functions.Functions.ON_ERROR_MISSING, io.reactivex.rxjava3.internal.functions.Functions.EMPTY_ACTION));
                } catch (Exception e2) {
                    e2.printStackTrace();
                }
                return;
            default:
                SearchAllFragment searchAllFragment = (SearchAllFragment) this.target;
                String query = (String) this.argument;
                List songList = (List) obj;
                int noResultType = SearchAllFragment.NO_RESULT_TYPE;
                Intrinsics.checkNotNullParameter(searchAllFragment, "this$0");
                Intrinsics.checkNotNullParameter(query, "$query");
                // The emitted list must hold at least four lists, taken in order as the four
                // result groups for showSearchResults; fewer throws IndexOutOfBoundsException. The
                // logged size is that outer count, for example 4, not a number of songs.
                Log.d("SearchAllFragment", "onQueryTextChange: getSearch result: " + songList.size());
                searchAllFragment.showSearchResults(query, (List) songList.get(0), (List) songList.get(1), (List) songList.get(2), (List) songList.get(3));
                return;
        }
    }

    @Override
    public void run() {
        Fragment fragment = (MoreActionsFragment) this.target;
        long[] ids = (long[]) this.argument;
        MoreActionsFragment.Companion companion = MoreActionsFragment.COMPANION;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        Intrinsics.checkNotNullParameter(ids, "$ids");
        // requireContext throws if the fragment is not attached. The ids are passed on with 0L and
        // IdType.NA as given.
        MusicServiceBridge.enqueueIds(fragment.requireContext(), ids, 0L, IdType.NA);
    }
}
