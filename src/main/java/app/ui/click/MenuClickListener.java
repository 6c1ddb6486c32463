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

import app.tasks.ListenerAdapter;

/**
 * Same pattern as ActionClickListener. `kind` selects the branch, and `target` must match that
 * branch's cast.
 */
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
                // Logged before the callback check, so the event is recorded even when no callback
                // is set.
                AppLogger.logEvent("Delete", "NoPermission_Allow");
                DeleteCallback deleteCallback = permissionDialog.callback;
                // The callback must be a DeleteSongPresenterCompat.DeleteDialogCallback. Any other
                // DeleteCallback implementation throws ClassCastException here.
                if (deleteCallback != null) {
                    ((DeleteSongPresenterCompat.DeleteDialogCallback) deleteCallback).onPermissionAllowed();
                }
                permissionDialog.dismiss();
                return;
            case 3:
                DebugActivity debugActivity = (DebugActivity) this.target;
                int debugCode = DebugActivity.DEFAULT_CODE;
                Intrinsics.checkNotNullParameter(debugActivity, "this$0");
                Song song = (Song) ae.o_2.O((List) DataManager.InstanceHolder.INSTANCE.getCachedSongs().blockingFirst());
                // When no song comes back, no dialog is shown.
                if (song != null) {
                    String path = song.path;
                    Intrinsics.checkNotNullExpressionValue(path, "it.path");
                    String title = song.title;
                    Intrinsics.checkNotNullExpressionValue(title, "it.title");
                    SetRingtoneDialog.show(debugActivity, path, title);
                    return;
                }
                return;
        }
    }
}
