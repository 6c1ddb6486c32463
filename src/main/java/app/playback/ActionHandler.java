/*
 * Packs several small RxJava callbacks into one class: `kind` picks the body, and `first` and
 * `second` hold the objects that body works on. As a Consumer, kind 1 takes a DeleteRequest for
 * one host activity and starts deleting the songs off the main thread. Any other kind takes a
 * DeleteResult and removes a directory from a list adapter. As an Action, kind 0 passes an intent
 * to MusicService and kind 3 handles a playlist update count. Any other kind queues an adapter's
 * songs and opens the now-playing screen.
 */
package app.playback;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.internal.ads.bw0;
import kotlin.jvm.internal.Intrinsics;

import adapter.BaseListAdapter;
import kotlin.collections.CollectionsKt;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import app.rx.util.SessionStore;
import app.rx.util.PlaylistKeyRemover;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.functions.Action;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.internal.functions.Functions;
import loading.LoadingDialogFragment;
import app.moreactions.FolderMoreDialog;
import app.nav.Navigator;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;
import io.reactivex.rxjava3.core.Flowable;
import io.reactivex.rxjava3.subjects.PublishSubject;
import app.tasks.DispatchCallable;

import dev.android.player.business.service.MusicService;
import dev.android.player.framework.data.model.Directory;
import dev.android.player.framework.data.model.IdType;
import dev.android.player.framework.data.model.PlayList;
import dev.android.player.framework.data.model.Song;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.Semaphore;

import musicplayer.mp3player.playmusic.business.delete.DeleteConsumer;
import musicplayer.mp3player.playmusic.business.delete.DeleteRequest;
import musicplayer.mp3player.playmusic.business.delete.DeleteResult;
import musicplayer.mp3player.playmusic.business.delete.DeleteSongPresenterCompat;
import musicplayer.mp3player.playmusic.view.TopTrackComponentView;

public final class ActionHandler implements Action, Consumer {
    /**
     * accept() handles kind 1 and treats every other value as the folder case. run() handles 0 and
     * 3 and treats every other value as the track-list case, so one kind can reach different
     * bodies in the two methods.
     */
    public final int kind;
    /**
     * The types of first and second depend on kind and are checked only by the casts in each
     * branch. A mismatch throws ClassCastException when the callback fires, not at construction.
     */
    public final Object first;
    public final Object second;

    public ActionHandler(Object first, Object second, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public void accept(Object object) {
        switch (this.kind) {
            case 1: {
                DeleteSongPresenterCompat deleteSongPresenterCompat = (DeleteSongPresenterCompat)this.first;
                androidx.appcompat.app.AppCompatActivity hostActivity = (androidx.appcompat.app.AppCompatActivity)this.second;
                DeleteRequest deleteRequest = (DeleteRequest)object;
                PublishSubject<DeleteRequest> queryKeys = DeleteSongPresenterCompat.resultSubject;
                Objects.requireNonNull(deleteSongPresenterCompat);
                Activity requestActivity = deleteRequest.activity;
                // Compares by identity, so this handler acts only on requests raised for its own
                // host activity. Requests with no activity, or from another activity, are ignored.
                if (requestActivity == null || requestActivity != hostActivity) break;
                List<Song> songs = deleteRequest.songs;
                // With nothing to delete, songSubject is completed if it exists, and no loading
                // dialog or background work starts.
                if (songs == null || songs.isEmpty()) {
                    PublishSubject<DeleteResult> deleteResultSubject = DeleteSongPresenterCompat.songSubject;
                    if (deleteResultSubject != null) {
                        deleteResultSubject.onComplete();
                    }
                    break;
                }
                androidx.appcompat.app.AppCompatActivity activity = (androidx.appcompat.app.AppCompatActivity)deleteRequest.activity;
                // The presenter keeps this batch and its activity as current state, and the next
                // request overwrites them.
                deleteSongPresenterCompat.songs = songs;
                deleteSongPresenterCompat.activity = activity;
                LoadingDialogFragment.Companion.show(activity, false, null);
                CompositeDisposable disposables = deleteSongPresenterCompat.disposables;
                DispatchCallable callable = new DispatchCallable(deleteSongPresenterCompat, songs, 2);
                int bufferSize = Flowable.bufferSize();
                // DispatchCallable runs on the IO scheduler and DeleteConsumer gets its result on
                // the main thread. The subscription joins the presenter's disposables, so
                // disposing them drops a pending result.
                disposables.add(Observable.fromCallable(callable).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new DeleteConsumer(deleteSongPresenterCompat, songs, 0), Functions.ON_ERROR_MISSING, Functions.EMPTY_ACTION));
                break;
            }
            default: {
                FolderMoreDialog folderMoreDialog = (FolderMoreDialog)this.first;
                Directory directory = (Directory)this.second;
                DeleteResult deleteResult = (DeleteResult)object;
                int defaultCode = FolderMoreDialog.defaultCode;
                Intrinsics.checkNotNullParameter(folderMoreDialog, "this$0");
                Intrinsics.checkNotNullParameter(directory, "$directory");
                WeakReference reference;
                BaseListAdapter adapter;
                // The directory is removed only when the result reports success and the weakly
                // referenced adapter still exists. A failed delete or a collected adapter changes
                // nothing.
                if (!deleteResult.success || (reference = folderMoreDialog.getListenerRef()) == null || (adapter = (BaseListAdapter)reference.get()) == null) break;
                adapter.removeItem(directory);
                break;
            }
        }
    }

    @Override
    public void run() {
        int kind = this.kind;
        switch (kind) {
            default: {
                BaseListAdapter adapter = (TopTrackComponentView.TrackAdapter)this.first;
                RecyclerView.ViewHolder holder = (TopTrackComponentView.TrackAdapter.TrackViewHolder)this.second;
                int defaultValue = TopTrackComponentView.TrackAdapter.defaultValue;
                Intrinsics.checkNotNullParameter(adapter, "this$0");
                Intrinsics.checkNotNullParameter(holder, "this$1");
                Iterable data = adapter.data;
                Intrinsics.checkNotNullExpressionValue(data, "getData()");
                // Ids are collected in the adapter's data order, so index i of the array is the
                // song at row i. For example, data [A, B, C] with row 1 tapped starts the queue at
                // B.
                ArrayList<Long> songIds = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(data, 10));
                for (Song song : (Iterable<Song>)data) {
                    songIds.add(Long.valueOf(song.id));
                }
                // The holder's adapter position is the index into the id array (the adapter has no
                // header rows). Playback starts at 0 ms.
                MusicServiceBridge.openQueue(CollectionsKt.toLongArray(songIds), holder.getBindingAdapterPosition(), 0L, IdType.NA, false);
                // Runs after the queue has been handed to the service, using the tapped row's
                // context.
                Navigator.openNowPlaying(holder.itemView.getContext());
                break;
            }
            case 3: {
                PlayList playList = (PlayList)this.first;
                List songIds = (List)this.second;
                // Only a positive count posts a PlaylistKeyRemover for this playlist's id; zero or
                // a negative count posts nothing. The count is logged in every case.
                int count = bw0.s(playList, songIds);
                if (count > 0) {
                    long playListId = playList.id;
                    SessionStore.INSTANCE.post(new PlaylistKeyRemover(playListId));
                }
                StringBuilder builder = new StringBuilder();
                builder.append("Update Count = ");
                builder.append(count);
                Log.d("PlayListDetail", builder.toString());
                break;
            }
            case 0: {
                MusicService service = (MusicService)this.first;
                Intent intent = (Intent)this.second;
                Semaphore semaphore = MusicService.updateSemaphore;
                // The intent is handled on whatever thread runs this Action.
                service.handleCommandIntent(intent);
                break;
            }
        }
    }
}
