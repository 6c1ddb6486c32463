/*
 * Handles clicks for five screens through one View.OnClickListener, choosing the behavior by an
 * integer kind fixed at construction and casting target to the type that kind expects. Kinds 0 to
 * 3 dismiss a feedback dialog, start deleting the confirmed songs, open a more-options dialog for
 * a file row, or start a background task from the now-playing screen. Any other kind opens a
 * dialog from the debug activity. A target of the wrong type throws ClassCastException on the
 * click, not at construction.
 */
package app.ui.click;

import androidx.appcompat.app.AppCompatActivity;

import android.content.Context;
import android.view.View;

import kotlin.jvm.internal.Intrinsics;

import dev.android.player.framework.data.model.FileExplorer;

import viewbinding.NowPlayingBinding;

import app.nowplaying.NowPlayingMoreDialog;

import io.reactivex.rxjava3.internal.observers.EmptyCompletableObserver;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.functions.Action;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.internal.functions.Functions;
import io.reactivex.rxjava3.internal.operators.completable.CompletablePeek;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.List;

import app.library.CursorMapper;

import musicplayer.mp3player.playmusic.business.delete.DeleteSongPresenterCompat;
import musicplayer.mp3player.playmusic.ui.settings.debug.DebugActivity;

import app.click.DeleteSongDialog;

import app.listeners.MediaDeleteCallback;
import app.listeners.DeleteRecoveryHandler;
import app.listeners.MultiTaskHandler;

import app.folders.FileExplorerAdapter;

import app.nowplaying.NowPlayingFragment;

import app.events.TaskCallback;

import util.disposable.DisposableMap;

import audio.DialogHelper;

import app.actions.StorageLessRecommenderDialog;

public final class ActionClickListener implements View.OnClickListener {
    /**
     * Selects the branch in onClick; every value outside 0 to 3 takes the default branch.
     */
    public final int kind;
    public final Object target;

    public ActionClickListener(Object obj, int action) {
        this.kind = action;
        this.target = obj;
    }

    @Override
    public final void onClick(View v) {
        switch (this.kind) {
            case 0:
                FeedbackSuccessDialog dialog = (FeedbackSuccessDialog) this.target;
                FeedbackSuccessDialog.Companion companion = FeedbackSuccessDialog.Companion;
                Intrinsics.checkNotNullParameter(dialog, "this$0");
                dialog.dismiss();
                return;
            case 1:
                DeleteSongDialog deleteDialog = (DeleteSongDialog) this.target;
                int deleteDialogCode = DeleteSongDialog.DEFAULT_CODE;
                Intrinsics.checkNotNullParameter(deleteDialog, "this$0");
                DeleteSongDialog.DeleteConfirmListener deleteConfirmListener = deleteDialog.getListener();
                // With no listener set, the dialog still closes but nothing is deleted. The
                // listener must be a DeleteSongPresenterCompat.ConfirmListener, or the cast
                // throws.
                if (deleteConfirmListener != null) {
                    DeleteSongPresenterCompat.ConfirmListener confirmListener = (DeleteSongPresenterCompat.ConfirmListener) deleteConfirmListener;
                    DeleteSongPresenterCompat deleteSongPresenterCompat = confirmListener.compat;
                    AppCompatActivity hostActivity = deleteSongPresenterCompat.activity;
                    List uris = deleteSongPresenterCompat.toUris(confirmListener.songs);
                    CompositeDisposable disposableContainer = deleteSongPresenterCompat.disposables;
                    MediaDeleteCallback mediaDeleteCallback = new MediaDeleteCallback(deleteSongPresenterCompat, hostActivity, uris);
                    // The deletion runs on the io scheduler, and its completion is observed on the
                    // Android main thread.
                    Completable deleteWork = Completable.fromAction(mediaDeleteCallback).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
                    DeleteRecoveryHandler deleteRecoveryHandler = new DeleteRecoveryHandler(deleteSongPresenterCompat, hostActivity, uris);
                    Consumer<Object> consumer = Functions.emptyConsumer();
                    Action completionAction = Functions.EMPTY_ACTION;
                    // Deletion errors go to the recovery handler. Every other hook is a default
                    // from Functions.
                    Completable trackedDeleteWork = new CompletablePeek(deleteWork, consumer, deleteRecoveryHandler, completionAction, completionAction, completionAction, completionAction);
                    EmptyCompletableObserver observer = new EmptyCompletableObserver();
                    // Registering the observer with the presenter's CompositeDisposable lets
                    // disposing that container dispose the pending deletion.
                    trackedDeleteWork.subscribe(observer);
                    disposableContainer.add(observer);
                }
                // The dialog closes as soon as the work is scheduled, not when it finishes.
                deleteDialog.dismiss();
                return;
            case 2:
                FileExplorerAdapter.FileViewHolder holder = (FileExplorerAdapter.FileViewHolder) this.target;
                int viewTypeFile = FileExplorerAdapter.FileViewHolder.VIEW_TYPE_FILE;
                Intrinsics.checkNotNullParameter(holder, "this$0");
                Context context = v.getContext();
                FileExplorer fileExplorer = holder.currentItem;
                NowPlayingMoreDialog moreDialog = new NowPlayingMoreDialog();
                // When the row has no current item, extra_arg_song is put as null, so the dialog
                // receives no song.
                moreDialog.setArguments(androidx.core.os.BundleKt.bundleOf(new kotlin.Pair<>("extra_arg_song", fileExplorer != null ? fileExplorer.audio : null)));
                DialogHelper.show(context, moreDialog);
                return;
            case 3:
                NowPlayingFragment fragment = (NowPlayingFragment) this.target;
                int requestId = NowPlayingFragment.REQUEST_ID;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                // When isAdded() is false, the click is ignored.
                if (fragment.isAdded()) {
                    NowPlayingBinding nowPlayingBinding = fragment.binding;
                    // The binding must be non-null while the fragment is added; otherwise
                    // checkNotNull throws.
                    Intrinsics.checkNotNull(nowPlayingBinding);
                    // The play button is disabled before the task starts, so it delivers no
                    // further clicks while it stays disabled.
                    nowPlayingBinding.play.setEnabled(false);
                    CursorMapper cursorMapper = CursorMapper.LOG_ERROR;
                    MultiTaskHandler listener = new MultiTaskHandler(fragment, 5);
                    TaskCallback errorListener = new TaskCallback(fragment, 10);
                    // CursorMapper.LOG_ERROR runs on the single scheduler. Success goes to
                    // MultiTaskHandler and failure to TaskCallback on the main thread, and
                    // DisposableMap ties the subscription to the fragment.
                    DisposableMap.addDisposable(fragment, Completable.fromAction(cursorMapper).subscribeOn(Schedulers.single()).observeOn(AndroidSchedulers.mainThread()).subscribe(listener, errorListener));
                    return;
                }
                return;
            default:
                DebugActivity debugActivity = (DebugActivity) this.target;
                int debugCode = DebugActivity.DEFAULT_CODE;
                Intrinsics.checkNotNullParameter(debugActivity, "this$0");
                // Each click creates and shows a new StorageLessRecommenderDialog.
                DialogHelper.showDialog(debugActivity, new StorageLessRecommenderDialog());
                return;
        }
    }
}
