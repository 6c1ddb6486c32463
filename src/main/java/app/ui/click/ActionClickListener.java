package app.ui.click;

import androidx.appcompat.app.k_2;

import android.content.Context;
import android.view.View;

import com.google.android.gms.internal.ads.gy;

import dev.android.player.framework.data.model.FileExplorer;

import viewbinding.NowPlayingBinding;

import app.moreactions.MoreActionsDialog;

import io.reactivex.rxjava3.internal.observers.EmptyCompletableObserver;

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

/**
 * One listener class serves several screens. `kind` picks the branch, and `target` must be the
 * type that branch casts to, or the click throws ClassCastException.
 */
public final class ActionClickListener implements View.OnClickListener {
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
                gy.h(dialog, "this$0");
                dialog.i1();
                return;
            case 1:
                DeleteSongDialog deleteDialog = (DeleteSongDialog) this.target;
                int deleteDialogCode = DeleteSongDialog.DEFAULT_CODE;
                gy.h(deleteDialog, "this$0");
                DeleteSongDialog.DeleteConfirmListener deleteConfirmListener = deleteDialog.listener;
                // With no listener set, no deletion starts, but the dialog below is still
                // dismissed.
                if (deleteConfirmListener != null) {
                    DeleteSongPresenterCompat.ConfirmListener confirmListener = (DeleteSongPresenterCompat.ConfirmListener) deleteConfirmListener;
                    DeleteSongPresenterCompat deleteSongPresenterCompat = confirmListener.compat;
                    k_2 hostActivity = deleteSongPresenterCompat.activity;
                    List uris = deleteSongPresenterCompat.toUris(confirmListener.songs);
                    fd.a_2 disposableContainer = deleteSongPresenterCompat.disposables;
                    MediaDeleteCallback mediaDeleteCallback = new MediaDeleteCallback(deleteSongPresenterCompat, hostActivity, uris);
                    ed.a_2 deleteWork = new jd.a_2(mediaDeleteCallback).m(vd.a_2.c).h(dd.b_2.a());
                    DeleteRecoveryHandler deleteRecoveryHandler = new DeleteRecoveryHandler(deleteSongPresenterCompat, hostActivity, uris);
                    gd.f_2<Object> consumer = id.a_2.d;
                    gd.a_2 completionAction = id.a_2.c;
                    // Deletion errors go to the recovery handler. Every other hook is a default
                    // from id.a_2.
                    ed.a_2 trackedDeleteWork = new jd.c_2(deleteWork, consumer, deleteRecoveryHandler, completionAction, completionAction, completionAction, completionAction);
                    EmptyCompletableObserver observer = new EmptyCompletableObserver();
                    trackedDeleteWork.k(observer);
                    // The observer is registered with the presenter's container, not the dialog,
                    // because the dialog is dismissed right after this.
                    disposableContainer.b(observer);
                }
                // Runs on every path through this branch, whether or not a delete was started.
                deleteDialog.i1();
                return;
            case 2:
                FileExplorerAdapter.FileViewHolder holder = (FileExplorerAdapter.FileViewHolder) this.target;
                int viewTypeFile = FileExplorerAdapter.FileViewHolder.VIEW_TYPE_FILE;
                gy.h(holder, "this$0");
                MoreActionsDialog.Companion moreActionsCompanion = MoreActionsDialog.Companion;
                Context context = v.getContext();
                FileExplorer fileExplorer = holder.currentItem;
                // When the holder has no current item, the dialog is shown with null audio rather
                // than skipped.
                moreActionsCompanion.show(context, fileExplorer != null ? fileExplorer.audio : null, null);
                return;
            case 3:
                NowPlayingFragment fragment = (NowPlayingFragment) this.target;
                int requestId = NowPlayingFragment.REQUEST_ID;
                gy.h(fragment, "this$0");
                // When a0() is false, the click is ignored.
                if (fragment.a0()) {
                    NowPlayingBinding nowPlayingBinding = fragment.binding;
                    gy.e(nowPlayingBinding);
                    // Disabled before the task is subscribed, so a second tap cannot start another
                    // one while it runs.
                    nowPlayingBinding.playPauseButton.setEnabled(false);
                    CursorMapper cursorMapper = CursorMapper.LOG_ERROR;
                    MultiTaskHandler listener = new MultiTaskHandler(fragment, 5);
                    TaskCallback errorListener = new TaskCallback(fragment, 10);
                    // The subscription is tracked against the fragment, not held here.
                    DisposableMap.addDisposable(fragment, new jd.a_2(cursorMapper).m(vd.a_2.a).h(dd.b_2.a()).j(listener, errorListener));
                    return;
                }
                return;
            default:
                // Any kind other than 0–3 lands here, so the target must then be a DebugActivity.
                DebugActivity debugActivity = (DebugActivity) this.target;
                int debugCode = DebugActivity.DEFAULT_CODE;
                gy.h(debugActivity, "this$0");
                DialogHelper.showDialog(debugActivity, new StorageLessRecommenderDialog());
                return;
        }
    }
}
