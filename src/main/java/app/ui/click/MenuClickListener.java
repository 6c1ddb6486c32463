/*
 * Dispatches clicks by a kind fixed at construction, casting target to the type that kind needs.
 * Kind 0 dismisses a thanks dialog, and kind 1 reports the permission grant from the SD card
 * dialog. Kind 2 starts a background task from the now-playing screen, and kind 3 opens the
 * ringtone dialog for the first cached song. Any other kind logs an event and forwards the click
 * to a wrapped listener.
 */
package app.ui.click;

import app.nowplaying.NowPlayingFragment;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

import dev.android.player.framework.data.model.Song;

import viewbinding.NowPlayingBinding;

import java.util.List;

import app.library.DataManager;
import app.library.CallbackAdapter;

import musicplayer.mp3player.playmusic.business.delete.DeleteSongPresenterCompat;
import musicplayer.mp3player.playmusic.ui.settings.debug.DebugActivity;

import app.ui.components.SongsHeaderView;

import app.util2.AppLogger;

import app.click.DeleteCallback;
import app.click.SdCardPermissionDialog;

import app.ringtone.SetRingtoneDialog;

import unnamed.MultiCallback;

import util.disposable.DisposableMap;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import app.tasks.ListenerAdapter;

public final class MenuClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public MenuClickListener(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final void onClick(View v) {
        switch (this.kind) {
            case 0:
                FeedbackThanksDialog dialog = (FeedbackThanksDialog) this.target;
                int thanksCode = FeedbackThanksDialog.defaultCode;
                Intrinsics.checkNotNullParameter(dialog, "this$0");
                dialog.dismiss();
                return;
            case 1:
                SdCardPermissionDialog permissionDialog = (SdCardPermissionDialog) this.target;
                int requestCode = SdCardPermissionDialog.REQUEST_CODE;
                Intrinsics.checkNotNullParameter(permissionDialog, "this$0");
                // The event is logged before the callback check, so it is recorded even when no
                // callback is set.
                AppLogger.logEvent("Delete", "NoPermission_Allow");
                DeleteCallback deleteCallback = permissionDialog.getCallback();
                // The callback must be a DeleteSongPresenterCompat.DeleteDialogCallback. The
                // dialog closes whether or not a callback is set.
                if (deleteCallback != null) {
                    ((DeleteSongPresenterCompat.DeleteDialogCallback) deleteCallback).onPermissionAllowed();
                }
                permissionDialog.dismiss();
                return;
            case 2:
                NowPlayingFragment fragment = (NowPlayingFragment) this.target;
                int requestId = NowPlayingFragment.REQUEST_ID;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                // Nothing happens if the fragment is not added, since the binding is only read
                // after this check.
                if (fragment.isAdded()) {
                    NowPlayingBinding nowPlayingBinding = fragment.binding;
                    Intrinsics.checkNotNull(nowPlayingBinding);
                    // The repeat button is disabled before MultiCallback.toggleDebugCallback runs
                    // on the io scheduler. Results come back on the main thread to ListenerAdapter
                    // or CallbackAdapter, and DisposableMap tracks the subscription for the
                    // fragment.
                    nowPlayingBinding.repeat.setEnabled(false);
                    MultiCallback multiCallback = MultiCallback.toggleDebugCallback;
                    ListenerAdapter listener = new ListenerAdapter(fragment, 9);
                    CallbackAdapter errorListener = new CallbackAdapter(fragment, 9);
                    DisposableMap.addDisposable(fragment, Completable.fromAction(multiCallback).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(listener, errorListener));
                    return;
                }
                return;
            case 3:
                DebugActivity debugActivity = (DebugActivity) this.target;
                int debugCode = DebugActivity.DEFAULT_CODE;
                Intrinsics.checkNotNullParameter(debugActivity, "this$0");
                // blockingFirst holds the click thread until getCachedSongs emits its first list.
                // An empty list gives a null song, and then the click does nothing.
                Song song = (Song) kotlin.collections.CollectionsKt.firstOrNull((List) DataManager.InstanceHolder.INSTANCE.getCachedSongs().blockingFirst());
                if (song != null) {
                    String path = song.path;
                    // path and title must be non-null, or these checks throw before the dialog
                    // opens.
                    Intrinsics.checkNotNullExpressionValue(path, "it.path");
                    String title = song.title;
                    Intrinsics.checkNotNullExpressionValue(title, "it.title");
                    SetRingtoneDialog.show(debugActivity, path, title);
                    return;
                }
                return;
            default:
                View.OnClickListener sortListener = (View.OnClickListener) this.target;
                int headerValue = SongsHeaderView.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(sortListener, "$listener");
                // Logs the sort click, then forwards the same view to the wrapped listener, which
                // a null check has already verified.
                AppLogger.logEvent("Song_Details", "SortClick");
                sortListener.onClick(v);
                return;
        }
    }
}
