/*
 * Carries one object in captured and, in response to an Rx emission, an image pick or an Rx
 * action, runs one screen-update or error step. The accept branches feed loaded lists into screen
 * adapters and view models, report failures of genre loading and backup restore, and start the
 * priority-play flow on first play. onUriPicked sets an edited artist's cover, and run enqueues an
 * artist search's songs for playback. Each branch casts captured and its argument to its own
 * types, so the constructor's object must match the chosen branch.
 */
package app.config;

import android.app.Activity;
import android.net.Uri;
import android.util.Log;
import android.widget.toast.ToastCompat;

import androidx.fragment.app.FragmentActivity;

import app.activity.ActivityStack;
import app.dialog.priority.PriorityDialogController;
import app.dialog.priority.PriorityPlayAction;
import app.edit.EditArtistFragment;
import app.folders.FileExplorerFragment;
import app.genres.GenresFragment;
import app.image.ImageLoader;
import app.library.DataManager;
import artist.ui.ArtistDetailFragment;
import app.playback.MusicServiceBridge;
import app.playlist.PlaylistDetailFragment;
import app.playlist.PlaylistHeaderView;
import app.queue.QueueFragment;
import app.rx.util.SessionStore;
import app.search3.AddTracksFragment;
import app.artist.ArtistSearchFragment;
import app.backup.RestoreBackupTask;
import app.permission.ImagePickerCallback;
import app.util2.Logger2;

import kotlinx.coroutines.BuildersKt;
import kotlin.jvm.internal.Intrinsics;
import com.google.android.gms.internal.ads.zd0;
import com.google.android.material.imageview.ShapeableImageView;
import com.yalantis.ucrop.UCropActivity;

import dev.android.player.framework.data.model.Artist;
import dev.android.player.framework.data.model.IdType;
import dev.android.player.framework.data.model.PlayList;
import dev.android.player.framework.data.model.Song;
import dev.android.player.framework.storage.sort.data.SortStatus;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

import viewbinding.ArtistEditBinding;

import adapter.BaseListAdapter;

import musicplayer.mp3player.playmusic.R;
import musicplayer.mp3player.playmusic.ui.feedback.FeedbackActivity;
import musicplayer.mp3player.playmusic.ui.splash.SplashActivity;
import musicplayer.mp3player.playmusic.view.SelectedAllHeader;

/**
 * One class for many callbacks. lambdaId picks the branch in accept and fixes the type of
 * captured. onUriPicked and run ignore lambdaId.
 */
public final class UiCallback implements io.reactivex.rxjava3.functions.Consumer, ImagePickerCallback, io.reactivex.rxjava3.functions.Action {
    public final int lambdaId;
    public final Object captured;

    public UiCallback(Object obj, int lambdaId) {
        this.lambdaId = lambdaId;
        this.captured = obj;
    }

    @Override
    public void accept(Object obj) {
        // Ids 5 and 8 have no case of their own and, like 0, fall through to the QueueFragment
        // default.
        switch (this.lambdaId) {
            case 1:
                DataManager dataManager = (DataManager) this.captured;
                Throwable error = (Throwable) obj;
                Objects.requireNonNull(dataManager);
                // Publishing an empty list gives genre observers a value even when loading fails.
                error.printStackTrace();
                Logger2 logger = Logger2.INSTANCE;
                dataManager.genresRelay.accept(Collections.emptyList());
                return;
            case 2:
                FragmentActivity context = (FragmentActivity) this.captured;
                Throwable restoreError = (Throwable) obj;
                int backupCode = RestoreBackupTask.DEFAULT_CODE;
                Intrinsics.checkNotNullParameter(context, "$context");
                // Shows a restore-failure toast; the error is not logged here.
                ToastCompat.f(context, false, context.getResources().getText(R.string.restore_failed)).i();
                return;
            case 3:
                PriorityDialogController priorityDialogController = (PriorityDialogController) this.captured;
                Boolean bool = (Boolean) obj;
                Intrinsics.checkNotNullParameter(priorityDialogController, "this$0");
                // Disposing the stored subscription stops further first-play emissions from
                // reaching this branch.
                io.reactivex.rxjava3.disposables.Disposable disposable = priorityDialogController.firstPlayDisposable;
                if (disposable != null) {
                    disposable.dispose();
                }
                Log.d("DialogPriorityBusiness", "DialogBusinessLifeCycle onFirstPlay called ");
                Activity topActivity = ActivityStack.getInstance().getTopActivity();
                // The priority action starts only when the top screen is an AppCompatActivity that
                // is not the splash, crop or feedback screen; otherwise nothing happens.
                if (topActivity != null && !(topActivity instanceof SplashActivity) && !(topActivity instanceof UCropActivity) && !(topActivity instanceof FeedbackActivity) && (topActivity instanceof androidx.appcompat.app.AppCompatActivity)) {
                    // The coroutine is bound to that activity's lifecycle scope, so it is
                    // cancelled when the activity is destroyed.
                    BuildersKt.launch(androidx.lifecycle.LifecycleOwnerKt.getLifecycleScope((androidx.lifecycle.LifecycleOwner) topActivity), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new PriorityPlayAction(topActivity, null));
                    return;
                }
                return;
            case 4:
                FileExplorerFragment fileExplorerFragment = (FileExplorerFragment) this.captured;
                List list = (List) obj;
                int explorerMode = FileExplorerFragment.DEFAULT_MODE;
                fileExplorerFragment.getAdapter().K(list);
                return;
            case 6:
                ArtistDetailFragment artistDetailFragment = (ArtistDetailFragment) this.captured;
                List list2 = (List) obj;
                int artistFlags = ArtistDetailFragment.DEFAULT_FLAGS;
                artistDetailFragment.showSongs(list2, false);
                return;
            case 7:
                AddTracksFragment addTracksFragment = (AddTracksFragment) this.captured;
                List list3 = (List) obj;
                int addTracksCode = AddTracksFragment.DEFAULT_INT;
                Intrinsics.checkNotNullParameter(addTracksFragment, "this$0");
                addTracksFragment.getSongAdapter().sortKey = "title";
                addTracksFragment.getSongAdapter().setItems(list3);
                // The select-all header is touched only when something is already selected, and it
                // shows checked when the selection contains every new item.
                if (!addTracksFragment.getSongAdapter().getSelectedItems().isEmpty()) {
                    boolean containsAll = addTracksFragment.getSongAdapter().getSelectedItems().containsAll(list3);
                    // checkNotNull throws if the fragment's view binding is gone, so this branch
                    // expects a live view.
                    zd0 binding = addTracksFragment.binding;
                    Intrinsics.checkNotNull(binding);
                    ((SelectedAllHeader) binding.i).setSelectedAll(containsAll);
                }
                Intrinsics.checkNotNullExpressionValue(list3, "it");
                // Also runs for an empty list, so the empty state is refreshed either way.
                addTracksFragment.updateEmptyState(list3);
                return;
            case 9:
                GenresFragment genresFragment = (GenresFragment) this.captured;
                List list4 = (List) obj;
                int genresIndex = GenresFragment.DEFAULT_INDEX;
                BaseListAdapter adapter3 = genresFragment.genreAdapter();
                SessionStore sessionStore = SessionStore.INSTANCE;
                // The sort key is set before the list is given, as in cases 7 and 10.
                adapter3.sortKey = new SortStatus("name", 1).key;
                genresFragment.genreAdapter().setItems(list4);
                genresFragment.updateEmptyState(list4);
                return;
            case 10:
                PlaylistDetailFragment playlistDetailFragment = (PlaylistDetailFragment) this.captured;
                List list5 = (List) obj;
                PlayList playList = playlistDetailFragment.getPlaylist();
                // Only the top-tracks playlist is switched to ordering by count; other playlists
                // keep the view model's current key.
                if (playList != null && playList.id == PlayList.SPECIAL_ID_TOP_TRACKS) {
                    playlistDetailFragment.getSongViewModel().setSortKey("count");
                }
                playlistDetailFragment.getSongViewModel().setData(list5);
                // When songAdapter is null, only the view model receives the list.
                PlaylistHeaderView playlistHeaderView = playlistDetailFragment.songAdapter;
                if (playlistHeaderView != null) {
                    playlistHeaderView.setDataSongs(list5);
                    return;
                }
                return;
            default:
                QueueFragment queueFragment = (QueueFragment) this.captured;
                Song song = (Song) obj;
                int queueArg = QueueFragment.DEFAULT_ARG;
                Intrinsics.checkNotNullParameter(queueFragment, "this$0");
                // The queue is refreshed from the list the adapter already holds.
                List<Song> list6 = queueFragment.getAdapter().data;
                Intrinsics.checkNotNullExpressionValue(list6, "mAdapter.data");
                queueFragment.loadSongs(list6, false);
                return;
        }
    }

    @Override
    public void onUriPicked(Uri uri) {
        EditArtistFragment editArtistFragment = (EditArtistFragment) this.captured;
        int editCode = EditArtistFragment.DEFAULT_POSITION;
        Intrinsics.checkNotNullParameter(editArtistFragment, "this$0");
        // A null uri is passed on as a null cover string.
        String coverUri = uri != null ? uri.toString() : null;
        ArtistEditBinding artistEditBinding = editArtistFragment.binding;
        Intrinsics.checkNotNull(artistEditBinding);
        ShapeableImageView shapeableImageView = artistEditBinding.cover;
        Intrinsics.checkNotNullExpressionValue(shapeableImageView, "binding.cover");
        ImageLoader.load(shapeableImageView, coverUri, 2);
        Artist artist = editArtistFragment.editedArtist;
        // onEditChanged still runs when editedArtist is null, and then receives null as the edited
        // value.
        if (artist != null) {
            artist.cover = coverUri;
        }
        editArtistFragment.onEditChanged(editArtistFragment.artist, artist);
    }

    @Override
    public void run() {
        ArtistSearchFragment artistSearchFragment = (ArtistSearchFragment) this.captured;
        int searchFlag = ArtistSearchFragment.DEFAULT_FLAG;
        Intrinsics.checkNotNullParameter(artistSearchFragment, "this$0");
        FragmentActivity activity = artistSearchFragment.getActivity();
        // A detached fragment enqueues nothing; otherwise 0L and IdType.NA go in place of the
        // source id that FetchResultCallback gives for an album.
        if (activity != null) {
            MusicServiceBridge.enqueueIds(activity, kotlin.collections.CollectionsKt.toLongArray(artistSearchFragment.getSongIds()), 0L, IdType.NA);
        }
    }
}
